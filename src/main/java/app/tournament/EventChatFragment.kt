/*
 * Shows a chat's messages as rows in a vertical stack inside a scroll view, attaches a snapshot
 * listener to the newest page of messages, and fetches an older page when the user reaches the
 * top. renderMessages walks messages.items in list order. It reuses rows already kept in
 * messageDisplays, adds or removes the day separators kept in dateLabels, and queues rows in the
 * pending lists when a sender's profile is not cached yet. Rows created in a pass that shouldGroup
 * accepts are then collapsed under headers by addGroupHeader. The binding exists only between
 * onCreateView and onDestroyView, and messages must be assigned before setupListeners runs from
 * onViewCreated, since that method reads it.
 */
package app.tournament

import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.Query
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.emoji2.emojipicker.EmojiPickerView
import app.model2.ItemSource
import app.jalrivik.PlayerRepository
import app.jalrivik.Refreshable
import app.jalrivik.ResumeAware
import app.binding.GameScreenBinding
import app.binding.MessageDisplayBinding
import app.ui.TaskLambda
import app.firebase.FirestoreProvider
import app.tournament.ActionLambda
import app.listeners.CompleteHandler
import app.model2.ChangeEvent
import app.model2.NotificationList
import app.model2.PlayerProfile
import app.task.TaskRunnable
import app.ui.listeners.ClickAction
import app.ui.listeners.ClickDispatcher
import app.auth.AuthSession as AuthProvider
import app.ui.util.ComposeUtils
import app.util2.CollectionUtils2
import app.dispatch.SignInHelpers as UserSession
import app.checkout.TextChangeWatcher
import app.widget.ScrollToTopListener
import com.kg.torvevik.MainActivity
import com.kg.torvevik.MessageDisplay
import com.kg.torvevik.PlayerImageView
import com.kg.torvevik.R
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale

/**
 * Renders the chat in messages into stackView. Subclasses change behaviour through
 * isReadOnly, shouldGroup, loadMessages, decorateMap and onMessagesLoaded.
 */
open class EventChatFragment : BaseFragment3(), ScrollToTopListener, ResumeAware, Refreshable {
    /**
     * Set in onCreateView and cleared in onDestroyView; every view getter below dereferences it
     * with !!, so those getters throw while no view exists.
     */
    var binding: GameScreenBinding? = null

    /**
     * Supplies the items to render, the query path for the listener, the chat document path and
     * the player paths for the avatar row; it is lateinit, so reading it before assignment throws.
     */
    lateinit var messages: NotificationList
    /**
     * Cursor for paging: the oldest loaded message. Older pages start after this document.
     */
    var lastDocument: Z6.h_2? = null

    /**
     * Together with loadedCount, this gates onScrolledToTop: an older page is requested only when
     * the last load filled a whole page (loadedCount == pageSize) and this flag is true.
     * setupListeners resets it to false.
     */
    var hasMoreMessages: Boolean = false
    var loadedCount: Int = 0

    /**
     * Limit for both the live query and each older-page fetch; with 30, a load that returned 29
     * items stops further paging.
     */
    val pageSize: Int = 30
    /**
     * requestingOlder is set before an older-page fetch starts; while either this or loadingOlder
     * is true, onScrolledToTop starts no other fetch.
     */
    var requestingOlder: Boolean = false
    var loadingOlder: Boolean = false
    /**
     * rendered stays false until renderMessages completes once, and later runs use it to decide
     * whether to scroll down; onDataReady clears it. progressHidden makes a render hide the
     * loading indicator only once per setup.
     */
    var rendered: Boolean = false
    var progressHidden: Boolean = false
    /**
     * Subclasses return true for closed chats: then no listener is attached, the composer is
     * disabled and renderMessages returns at once.
     */
    open fun isReadOnly(): Boolean = false

    /** The shown chat's document (the game or conversation whose messages are listed), once set. */
    fun currentChat(): DocumentReference? =
        if (::messages.isInitialized) FirestoreProvider.firestore().document(messages.listPath) else null
    /**
     * Starts true, and onResumeChat sets it back to true.
     */
    var needsRefresh: Boolean = true

    /**
     * A non-null value stops listenForMessages from attaching a second listener; onDataReady
     * removes the listener and clears this field.
     */
    var listenerRegistration: Z6.f_2? = null
    /**
     * Rows waiting on a player that was not cached at render time, each paired with a player path
     * or id: rows that show a sender name, rows that need the sender's avatar, and rows that
     * mention a player.
     */
    val pendingProfileViews: ArrayList<PlayerEntry> = ArrayList()
    val pendingAvatarBindings: ArrayList<PlayerEntry> = ArrayList()
    val pendingEmojiViews: ArrayList<PlayerEntry> = ArrayList()

    /**
     * Message id to its row, in insertion order; renderMessages reuses an existing row instead of
     * inflating another, so each id has one row.
     */
    val messageDisplays = LinkedHashMap<String, MessageDisplay>()
    var selectedIndex: Int = -1
    /**
     * Child index where the first message goes, fixed on the first render to the number of
     * children already present, so views added before the messages stay above them.
     */
    var childBaseIndex: Int = -1
    var headerView: View? = null

    /**
     * Message id to the day separator shown above that message; an entry exists only while that
     * message starts a new day.
     */
    val dateLabels = LinkedHashMap<String, TextView>()

    /**
     * Message id to the group it was collapsed into, so no id is added to a second group on a
     * later render.
     */
    val groupHeaders = LinkedHashMap<String, MessageGroup>()
    var currentChannel: String? = null

    override val title = "Event Chat"

    /**
     * Each getter casts a binding field to the widget type the layout provides here.
     */
    val scrollView: NestedScrollView
        get() = binding!!.contentView as NestedScrollView
    val stackView: LinearLayout
        get() = binding!!.targetGameButton as LinearLayout
    val profilePicsContainer: FrameLayout
        get() = binding!!.searchInput as FrameLayout
    val loadingIndicator: ProgressBar
        get() = binding!!.progressBar as ProgressBar
    val composeField: EditText
        get() = binding!!.subtitleText as EditText

    /** The compose field's height when first measured after an edit; -1 until then. */
    var composeFieldHeight = -1
    val gameTypeLabel: TextView
        get() = binding!!.destButton as TextView
    val emojiPickerContainer: ConstraintLayout
        get() = binding!!.actionButton as ConstraintLayout

    /**
     * Attaches at most one listener: the query orders by sendTime descending with a limit of
     * pageSize, and each snapshot goes to GameFetchListener. For a read-only chat nothing is
     * attached; the composer is disabled and onMessagesLoaded is called directly.
     */
    open fun listenForMessages() {
        if (listenerRegistration == null && !isReadOnly()) {
            val firestore = FirestoreProvider.firestore()
            val query = firestore.a(messages.listTitle)
                .orderBy("sendTime", Query.Direction.DESCENDING)
                .f(pageSize.toLong())
            val listener = GameFetchListener(this, 1)

            listenerRegistration = query.addSnapshotListener(listener)
        }

        if (isReadOnly()) {
            disableComposer()
            onMessagesLoaded()
        }
    }

    /**
     * Groups nothing by default, so no headers are created unless a subclass returns true for some
     * messages.
     */
    open fun shouldGroup(changeEvent: ChangeEvent): Boolean {
        return false
    }

    /**
     * Returns early when the view is gone or the fragment is detached, since the getters would
     * throw; otherwise it puts a fixed closed notice in a dimmed, disabled field and hides the
     * spinner.
     */
    fun disableComposer() {
        if (binding == null || isDetachedFromHost) return
        composeField.isEnabled = false
        composeField.setText("This chat is closed.")
        composeField.alpha = 0.5f
        loadingIndicator.visibility = View.GONE
    }

    /**
     * Hook run once messages are available for a read-only chat; empty by default.
     */
    open fun onMessagesLoaded() {
    }

    /**
     * Only groups of two or more messages collapse. The header goes where the row after the last
     * member sits once the member rows are removed, and coerceAtMost keeps it within the child count. If
     * the last member has no row, the header is not added to the stack but is still stored on the
     * group.
     */
    fun addGroupHeader(group: MessageGroup) {
        if (group.players.size > 1) {
            val last = group.players.last()
            val lastView = messageDisplays[last]
            val targetIndex = if (lastView != null) {
                stackView.indexOfChild(lastView)
            } else {
                -1
            }
            // The row after the last member is captured before the removals so its new index can
            // be read afterwards; e.g. members at 4, 5 and 6 with a row at 7: after three removals
            // that row sits at 4, and the header goes there.
            val nextView = if (targetIndex != -1) stackView.getChildAt(targetIndex + 1) else null

            for (id in group.players) {
                val md = messageDisplays[id]
                if (md != null) {
                    stackView.removeView(md)
                }
            }
            // Without a following row, for instance when the last member was the final child, the
            // header goes at the end of the stack.
            val insertIndex = if (nextView != null) stackView.indexOfChild(nextView) else stackView.childCount

            val header = GroupHeaderView(requireContext(), null)
            header.group = group
            header.text = "——  ${group.players.size} messages from @volleybot  ——"
            header.setTextColor(u1.a_2.getColor(requireContext(), 2131099721))
            header.alpha = 0.93f
            header.textAlignment = View.TEXT_ALIGNMENT_CENTER
            header.textSize = 12f
            header.setOnClickListener(ClickAction(23, this, header))

            if (targetIndex != -1) {
                stackView.addView(header, insertIndex.coerceAtMost(stackView.childCount))
                header.gravity = Gravity.CENTER_VERTICAL
                header.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                // 40dp: with density 2.75 this gives 110 px.
                header.layoutParams.height = (requireContext().resources.displayMetrics.density * 40).toInt()
            }

            // The header is stored even when it was not added, so renderMessages can find it
            // through any member's id.
            group.header = header
        }
    }


    /**
     * Each pass recomputes every item's insert position from the previous item's row, updates its
     * separator, and refreshes reactions on rows already shown. Rows are inflated only for new
     * ids, which are collected in newMessages for grouping at the end.
     */
    fun renderMessages() {
        if(isReadOnly()) return

        if (childBaseIndex == -1) {
            childBaseIndex = stackView.childCount
        }

        var lastView: MessageDisplay? = null
        var previousEvent: ChangeEvent? = null

        val newMessages = mutableListOf<ChangeEvent>()
        var renderIndex = 0

        for (item in messages.items) {
            renderIndex++
            var targetIndex = childBaseIndex

            // The new row goes right after the previous item's row. If that row is no longer in
            // the stack because it was collapsed into a group, the position falls back to just
            // after that group's header, or to the end of the stack if there is no header.
            if (lastView != null) {
                val lastIndex = stackView.indexOfChild(lastView)

                if (lastIndex != -1) {
                    targetIndex = lastIndex + 1
                } else {
                    targetIndex = stackView.childCount
                    val lastId = previousEvent?.id

                    if (lastId != null) {
                        val grp = groupHeaders[lastId]
                        val grpHeader = grp?.header

                        if (grpHeader != null) {
                            val headerIndex = stackView.indexOfChild(grpHeader)

                            if (headerIndex != -1) {
                                targetIndex = headerIndex + 1
                            }
                        }
                    }
                }
            }

            val lastItemDate = previousEvent?.date
            val id = item.id

            var separator = dateLabels[id]
            val curDate = item.date
            val itemDate = Calendar.getInstance()
            itemDate.time = curDate

            var showDate: Boolean

            // A separator is created once per message and reused, and its text is recomputed each
            // pass, so labels such as Today move on as days pass; when the message no longer
            // starts a new day, its separator is removed and forgotten.
            if (!CollectionUtils2.sameDay(curDate, lastItemDate)) {
                if (separator == null) {
                    separator = layoutInflater.inflate(R.layout.date_separator, null) as TextView
                    stackView.addView(separator, targetIndex)
                    dateLabels[id] = separator
                }

                // Yesterday means today minus one calendar day; older dates show as short weekday,
                // month and day in the default locale.
                val yesterdayCal = Calendar.getInstance()
                yesterdayCal.time = Date()
                yesterdayCal.add(Calendar.DAY_OF_MONTH, -1)

                separator.text = when {
                    CollectionUtils2.sameDay(curDate, Date()) -> "Today"
                    CollectionUtils2.sameDayCal(itemDate, yesterdayCal) -> "Yesterday"
                    else -> SimpleDateFormat("E MMM d", Locale.getDefault()).format(curDate)
                }

                showDate = true
            } else {
                if (separator != null) {
                    stackView.removeView(separator)
                }

                dateLabels.remove(id)
                showDate = false
            }

            // Skips past the separator just placed at this index, so the row lands below it.
            if (showDate) {
                targetIndex += 1
            }

            // A row already shown only gets its reactions refreshed and becomes the anchor for the
            // next item; it is not regrouped, since grouping uses newMessages only.
            val existingView = messageDisplays[id]

            if (existingView != null) {
                lastView = existingView
                existingView.setReactions(item.reactions.values.map { it as String })
                previousEvent = item
                continue
            }

            newMessages.add(item)
            // When the sender is not cached, a load is posted to the main thread; the row is still
            // built now and finished later from the pending lists.
            var player = PlayerRepository.getCachedPlayer(item.playerPath)

            if (player == null) {
                Handler(Looper.getMainLooper()).post(TaskRunnable(3, this, item.playerPath))
            }

            var playerName: String? = null
            player?.let {
                playerName = "${it.name} (@${it.username})"
            }

            // Falls back to the repository's player map, then to "@???".
            if (playerName == null) {
                val p2 = PlayerRepository.playerCache.players[item.playerPath]
                playerName = p2?.let {
                    "${it.name} (@${it.username})"
                } ?: "@???"
            }

            // Consecutive messages from one sender show the name only on the first of the run; a
            // null name also keeps the row out of pendingProfileViews below.
            if (item.playerPath == previousEvent?.playerPath) {
                playerName = null
            }

            // Style 3 is DateFormat.SHORT, so only a short time is shown.
            val formattedDate = DateFormat.getTimeInstance(3).format(item.date)
            val content = io.ktor.utils.io.D_2.k(item.message, item.playerPath)

            // The current user's reference exists only when someone is signed in and a player id
            // is known; otherwise the comparison below treats every message as from another user.
            val currentUserRef = if (AuthProvider.instance().currentUser != null && UserSession.playerId != null) {
                val firestore = FirestoreProvider.firestore()
                firestore.b(UserSession.playerId!!)
            } else {
                null
            }
            val isOtherUser = item.playerPath != currentUserRef?.g()

            // displayMessage is shown when present, while trueMessage always keeps the plain text
            // of message.
            val formattedMessage = content.message as SpannableString
            val displayMessage = content.displayMessage as SpannableString?
            val displayContent = displayMessage ?: formattedMessage

            val reactionsList = item.reactions.values.map { it as String }

            // Inflate the message row and bind its child views
            val root = LayoutInflater.from(requireActivity()).inflate(2131558728, stackView, false)
            // Each required child is looked up by id; a missing one throws a NullPointerException
            // naming the resource.
            val topView = L7.u_2.C(root, 2131361950) as View?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(2131361950))
            val reactionsLayout = L7.u_2.C(root, 2131362335) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(2131362335))
            L7.u_2.C(root, 2131362336) as View?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(2131362336))
            val playerImageView = L7.u_2.C(root, 2131362544) as PlayerImageView?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(2131362544))
            val firstText = L7.u_2.C(root, 2131362667) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(2131362667))
            val secondText = L7.u_2.C(root, 2131362910) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(2131362910))
            val thirdText = L7.u_2.C(root, 2131363077) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(2131363077))
            val fourthText = L7.u_2.C(root, 2131363373) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(2131363373))
            val bottomView = L7.u_2.C(root, 2131363463) as View?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(2131363463))
            val fifthText = L7.u_2.C(root, 2131363467) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(2131363467))

            val view = root as MessageDisplay
            val displayBinding = MessageDisplayBinding(
                view,
                topView,
                reactionsLayout,
                playerImageView,
                firstText,
                secondText,
                thirdText,
                fourthText,
                bottomView,
                fifthText
            )
            view.binding = displayBinding
            MessageDisplay.bindMessage(view, isOtherUser, displayContent, playerName, formattedDate, reactionsList)

            view.trueMessage = formattedMessage.toString()
            view.reactionHandler = MessageAction(11, this, item)
            view.reactionViewHandler = analytics.DispatchLambda(16, this, item)::invoke

            // Registered before insertion so later passes and the grouping step can find the row
            // by message id.
            messageDisplays[id] = view

            if (showDate) {
                view.renderReactions()
            }

            // Each mentioned player id queues this row and posts a load for that player.
            val playerIds = content.mentions as ArrayList<String>

            for (pid in playerIds) {
                pendingEmojiViews.add(PlayerEntry(view, pid))
                Handler(Looper.getMainLooper()).post(TaskRunnable(3, this, pid))
            }

            // Rows from this fixed player path get the pressed state; it is also the only sender
            // whose messages can be grouped below.
            if (item.playerPath == "players/CA8uuVCn9NYMbrtSTH12") {
                view.setPressedState()
            }

            stackView.addView(view, targetIndex)

            // renderIndex already points at the next item, so the avatar is bound only on the last
            // message of a run; e.g. three messages from A then one from B bind avatars on the
            // third and fourth.
            val lastIndex = messages.items.size

            if (renderIndex >= lastIndex || messages.items[renderIndex].playerPath != item.playerPath) {
                if (player != null) {
                    bindPlayer(view, player)
                } else {
                    pendingAvatarBindings.add(PlayerEntry(view, item.playerPath))
                }
            }

            // Same sender as the previous message: only the last message of a run keeps the avatar
            if (previousEvent != null && previousEvent.playerPath == item.playerPath && !showDate) {
                // Besides the image, it drops the previous row's touch handler and any queued
                // avatar binding; this matters when that row was the last of its run in an earlier
                // pass and was bound then.
                val mv = messageDisplays[previousEvent.id]
                if (mv != null) {
                    mv.imageView?.setImageDrawable(null)
                }

                mv?.touchHandler = null
                pendingAvatarBindings.removeAll { entry: PlayerEntry -> entry.messageDisplay == mv }
            }

            // A separator splits a run: the previous row got no avatar when it was built because
            // the sender matched, and now that it ends its part of the run it is bound here.
            if (showDate) {
                if (previousEvent != null && previousEvent.playerPath == item.playerPath && lastView != null) {
                    if (player != null) {
                        bindPlayer(lastView, player)
                    } else {
                        pendingAvatarBindings.add(PlayerEntry(lastView, item.playerPath))
                    }
                }
            }

            // Rows that show a name but whose sender was not cached wait for the profile.
            if (player == null && playerName != null) {
                pendingProfileViews.add(PlayerEntry(view, item.playerPath))
            }

            lastView = view
            previousEvent = item
        }

        // After the first render, new content scrolls to the bottom when the user is within 180dp
        // of it or when the last item in the list was sent by the current user; scrolledNearBottom
        // holds only the latter. E.g. at density 3 the threshold is 540 px.
        if (rendered) {
            val lastItem = messages.items.lastOrNull()
            var scrolledNearBottom = false
            if (lastItem != null) {
                val currentUserRef = if (AuthProvider.instance().currentUser != null && UserSession.playerId != null) {
                    val firestore = FirestoreProvider.firestore()
                    firestore.b(UserSession.playerId!!)
                } else {
                    null
                }
                scrolledNearBottom = lastItem.playerPath == currentUserRef?.g()
            }

            // Pixels between the visible bottom and the end of the stack: stack height minus
            // viewport height minus scroll offset.
            val offsetFromBottom = stackView.height - scrollView.height - scrollView.scrollY
            val threshold = (resources.displayMetrics.density * 180).toInt()

            if (offsetFromBottom < threshold || scrolledNearBottom) {
                Handler(Looper.getMainLooper()).post(FragmentTaskRunnable(this, 3))
            }
        }

        rendered = true

        // The first render after setup hides the spinner and posts a task once.
        if (!progressHidden) {
            progressHidden = true
            loadingIndicator.visibility = View.GONE
            Handler(Looper.getMainLooper()).post(FragmentTaskRunnable(this, 1))
        }

        // Collapse consecutive groupable bot messages under one header
        var currentGroup = MessageGroup()

        // A message that starts a new day closes the open group before it is considered, so groups
        // never cross a separator. Groupable messages from the fixed path join the open group; any
        // other message closes it.
        for (item in newMessages) {
            if (dateLabels[item.id] != null) {
                addGroupHeader(currentGroup)
                currentGroup = MessageGroup()
            }

            val canGroup = shouldGroup(item)

            if (item.playerPath == "players/CA8uuVCn9NYMbrtSTH12" && canGroup) {
                // Ids already grouped are skipped, so a re-render adds no id twice.
                if (groupHeaders[item.id] == null) {
                    currentGroup.players.add(item.id)
                    groupHeaders[item.id] = currentGroup
                }
            } else {
                addGroupHeader(currentGroup)
                currentGroup = MessageGroup()
            }
        }

        // Closes the trailing group; addGroupHeader ignores groups with fewer than two messages,
        // empty ones included.
        addGroupHeader(currentGroup)
    }

    /**
     * Sets the avatar and a touch handler carrying the player and a display name, using "Player"
     * when the name is empty.
     */
    fun bindPlayer(view: MessageDisplay, player: PlayerProfile) {
        player.bindToImageView(view.imageView, true)
        val name = if (player.name != "") player.name else "Player"
        view.touchHandler = TaskLambda(this, player, name, 17)::invoke
    }

    /**
     * Hook for subclasses; refresh calls it with false, and it is empty by default.
     */
    open fun loadMessages(first: Boolean) {

    }

    /**
     * Returns the map unchanged by default; subclasses can add to or change the map before it is
     * returned.
     */
    open fun decorateMap(map: HashMap<String, Any?>): HashMap<String, Any?> {
        return map
    }

    /**
     * Fetches one older page only at the very top, when no fetch is running, the last load filled
     * a page, more messages are flagged, the chat is writable and a cursor exists; the result goes
     * to CompleteHandler.
     */
    final override fun onScrolledToTop(v: NestedScrollView) {
        if (scrollView.scrollY <= 0) {
            if (!requestingOlder && !loadingOlder) {
                if (loadedCount == pageSize && hasMoreMessages && !isReadOnly()) {
                    if (this.lastDocument != null) {
                        requestingOlder = true
                        loadingIndicator.visibility = View.VISIBLE

                        val firestore = FirestoreProvider.firestore()
                        val query = firestore.a(messages.listTitle)
                            .orderBy("sendTime", Query.Direction.DESCENDING)
                            .f(pageSize.toLong())
                        // Same query, starting after the oldest loaded message
                        query.startAfter(lastDocument!!)
                            .d()
                            .addOnCompleteListener(CompleteHandler(this, 14))
                    }
                }
            }
        }
    }

    /**
     * The listener is attached on the first resume rather than when the view is built.
     */
    final override fun onFirstResume() {
        listenForMessages()
    }

    final override fun refresh() {
        loadMessages(false)
    }

    /**
     * Drops the live listener and marks the next render as the first, so listenForMessages can
     * attach a new listener.
     */
    final override fun onDataReady() {
        listenerRegistration?.remove()
        listenerRegistration = null
        rendered = false
    }

    /**
     * Inflates game_screen and builds the binding from its required children; any missing child
     * throws a NullPointerException with its resource name. Some lookups only check that the view
     * exists, and their results are not kept.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        instance: Bundle?
    ): View {
        setHasOptionsMenu(true)
        val root = inflater.inflate(R.layout.game_screen, parent, false)

        val composeView = L7.u_2.C(root, R.id.composeMsgView) as EditText?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.composeMsgView))
        val backBtn = L7.u_2.C(root, R.id.back) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.back))
        val gameType = L7.u_2.C(root, R.id.gameTypeLabel) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.gameTypeLabel))
        val emojiPicker = L7.u_2.C(root, R.id.emojiPicker) as EmojiPickerView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.emojiPicker))
        val pickerContainer = L7.u_2.C(root, R.id.emojiPickerContainer) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.emojiPickerContainer))
        val emoteBtn = L7.u_2.C(root, R.id.emoteBtn) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.emoteBtn))
        val scoreA = L7.u_2.C(root, R.id.scoreA) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.scoreA))
        L7.u_2.C(root, R.id.scoreA_before) as View?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.scoreA_before))
        L7.u_2.C(root, R.id.scoreB) as View?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.scoreB))
        L7.u_2.C(root, 2131362557) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(2131362557))
        val loading = L7.u_2.C(root, R.id.loadingIndicator) as ProgressBar?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.loadingIndicator))
        val avatarFrame = L7.u_2.C(root, R.id.profPicsContainer) as FrameLayout?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.profPicsContainer))
        val scroller = L7.u_2.C(root, R.id.scrollView) as NestedScrollView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.scrollView))
        val optionA = L7.u_2.C(root, R.id.optionA) as Button?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.optionA))
        val stack = L7.u_2.C(root, R.id.stackView) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.stackView))

        binding = GameScreenBinding(
            root as ConstraintLayout,
            composeView,
            backBtn,
            gameType,
            emojiPicker,
            pickerContainer,
            emoteBtn,
            scoreA,
            loading,
            avatarFrame,
            scroller,
            optionA,
            stack
        )

        return root
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        // From here until the next onCreateView the view getters throw, so callbacks that arrive
        // late must check binding first.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
    }

    /**
     * Also clears the activity's back callback, but only when the host is a NavigationActivity.
     */
    fun hideEmojiPicker() {
        emojiPickerContainer.visibility = View.GONE
        (activity as? NavigationActivity)?.backCallback = null
    }

    /**
     * Does nothing without a view or when the content fits; otherwise it aligns the stack's bottom
     * with the viewport's, e.g. a 2000 px stack in a 1200 px view scrolls to 800.
     */
    fun scrollToBottom() {
        if (binding == null) return
        if (stackView.height <= scrollView.height) return
        val offset = stackView.height - scrollView.height
        scrollView.scrollTo(0, offset)
    }

    /**
     * Order matters: the scroll listener and text watcher go on first, then comes an initial
     * render of whatever messages holds. The spinner shows only when there are no items, and
     * progressHidden is reset after that render, so the next render hides the spinner again.
     */
    open fun setupListeners() {
        scrollView.setOnScrollChangeListener(this)

        val watcher = TextChangeWatcher(this, 8)
        composeField.addTextChangedListener(watcher)

        Handler(Looper.getMainLooper()).post(FragmentTaskRunnable(this, 0))
        renderMessages()

        if (messages.items.isEmpty()) {
            loadingIndicator.visibility = View.VISIBLE
        }

        progressHidden = false
        hasMoreMessages = false

        binding!!.addButton.setOnClickListener(ViewClickListener(this, 0))
        profilePicsContainer.setOnClickListener(ViewClickListener(this, 1))

        emojiPickerContainer.setOnClickListener(ViewClickListener(this, 2))

        (binding!!.countText as EmojiPickerView).setOnEmojiPickedListener(
            EmojiReactionCallback(this)
        )
    }

    /**
     * Passes messages under BV_PLIST and a null BV_VTITLE, and pushes the list only when the host
     * is MainActivity.
     */
    open fun openPlayerList() {
        val playerList = PlayerListFragment().apply {
            arguments = F8.f_2.e0(
                Pair("BV_PLIST", messages),
                Pair("BV_VTITLE", null)
            )
        }
        (activity as? MainActivity)?.pushFragment(playerList)
    }

    /**
     * Lays out at most 10 avatars right-aligned, 38dp each with 5dp gaps, shrinking the gap when
     * they do not fit. E.g. at density 2 the size is 76 and the gap 10, so 10 avatars need 850 px;
     * in a 700 px container the 150 px excess over 9 gaps gives a gap of 10 - 16 = -6, so the
     * avatars overlap, starting at x 0.
     */
    open fun layoutAvatars() {
        if(isDetachedFromHost || context == null) return
        if (binding == null) return

        val players = messages.playerPaths
        val size = (resources.displayMetrics.density * 38).toInt()
        val spacing = (resources.displayMetrics.density * 5).toInt()
        val count = players.size.coerceAtMost(10)
        val totalWidth = (size + spacing) * count - spacing
        val width = binding!!.searchInput.width.coerceAtMost(totalWidth)
        val availableWidth = binding!!.searchInput.width
        val reduction = totalWidth - availableWidth
        val adjustedSpacing = if(reduction > 0 && count > 1) {
            spacing - reduction / (count - 1)
        } else spacing
        var xPos = availableWidth - width
        val yPos = (binding!!.searchInput.height - size) / 2

        var index = 0
        for (item in players) {
            if (index >= count) return

            // Each avatar gets a placeholder built from the players drawable before the bitmap
            // load for its path starts.
            var bitmap: Bitmap? = null
            val avatar = ImageView(context, null)
            val drawable = u1.a_2.getDrawable(avatar.context, R.drawable.players)
            val res = avatar.resources
            if (drawable != null) {
                bitmap = ComposeUtils.drawableToBitmap(drawable)
            }
            val rounded = x1.a_2(res, bitmap)
            rounded.b()
            avatar.setImageDrawable(rounded)
            app.jalrivik.DefaultConfig.DEFAULT.loadBitmap(item, app.ui.listeners.ImageViewCallback(avatar, 3))
            // Each new avatar goes in at index 0, so it is drawn beneath those added before it
            // when they overlap.
            profilePicsContainer.addView(avatar, 0)
            val params = avatar.layoutParams as FrameLayout.LayoutParams

            params.leftMargin = xPos
            params.topMargin = yPos
            params.width = size
            params.height = size
            xPos += size + adjustedSpacing
            index++
        }
    }

    /**
     * Only marks that a refresh is needed; nothing is reloaded here.
     */
    final override fun onResumeChat() {
        needsRefresh = true
    }
}
