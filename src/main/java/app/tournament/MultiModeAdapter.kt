/*
 * Runs one RecyclerView for three kinds of host, chosen by hostMode: 0 for an ExploreFragment, 1
 * for an InvitesFragment and any other value for a GameListFragment2, with host cast again on
 * every call. getItemCount and getItemViewType read the host's current lists and tab state.
 * createItemHolder builds the holder for the chosen view type, and bindCardHolder fills it,
 * handing rows it does not handle to TournamentListAdapter. The three must agree, because the view
 * type picked for a position decides which holder class bindCardHolder receives, and most bind
 * branches check that class and leave a mismatched holder unbound. The class keeps no state beyond
 * host and hostMode, so the host must update its lists before it notifies the adapter.
 */
package app.tournament

import android.view.View
import android.graphics.Typeface
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.jalrivik.BeachDataCache
import app.jalrivik.ListItemHolder
import app.jalrivik.PlayerButtonsHolder
import app.jalrivik.StorageRefProvider
import app.dispatch.ColumnPanel
import app.dispatch.SignInHelpers
import app.firebase.FirestoreProvider
import app.forms.PaymentComposables
import app.forms.getFirebaseAuth
import app.model2.Conversation
import app.model2.EventDetails
import app.payment.ui.ActionLambda
import app.ui.listeners.ClickDispatcher
import com.kg.torvevik.PlayerClusterView
import com.kg.torvevik.R
import format.StringFormatter
import app.text.StringUtils
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.max

/**
 * Passes 5 to TournamentListAdapter. hostMode must match the real class of host, because each mode
 * casts host and a mismatch throws ClassCastException.
 */
class MultiModeAdapter(val host: GameListFragment, val hostMode: Int) :
    TournamentListAdapter(host, 5) {

    /**
     * Explore mode: an empty display list gives one row, typed 30 once loading has finished and a
     * user is signed in, else 0. Otherwise a game entry whose loader still has a remote path gets
     * 1, a loaded one gets 0 and a place entry gets 50. buildDisplayList is called afresh here, in
     * getItemCount and in bindCardHolder, so it must return the same list across these calls.
     */
    override fun getItemViewType(position: Int): Int = when (hostMode) {
        0 -> {
            val exp = host as ExploreFragment
            val display = exp.buildDisplayList()
            when {
                display.isEmpty() -> {
                    if (!exp.isLoading && getFirebaseAuth().currentUser != null) 30 else 0
                }
                position < display.size -> {
                    val entry = display[position]
                    if (entry.isGame) {
                        if ((exp.gameLoaders[entry.index] as GameLoadTask).hasRemotePath) 1 else 0
                    } else {
                        50  // place row
                    }
                }
                else -> 0
            }
        }
        // Invites DM tab: a conversation with a remote path gets 1. Every other row, whether a
        // loaded conversation or the empty placeholder, gets getPlaceholderViewType(), which is 10
        // while the DM tab is selected. The other tabs defer to the base class.
        1 -> {
            val inv = host as InvitesFragment
            if (inv.isDmTabSelected) {
                if (position in 0 until inv.conversationItems.size &&
                    inv.conversationItems[position].hasRemotePath
                ) 1 else getPlaceholderViewType()
            } else {
                super.getItemViewType(position)
            }
        }
        else -> { // tournament mode
            val tf = host as GameListFragment2
            when {
                // On Recents, position 0 is always 100, the header row that createItemHolder makes
                // as a plain ListItemHolder. A later row gets 1 only when eligibleGames is empty,
                // games is non-empty and at least one game still has a remote path. For example,
                // with no eligible games and one remote game, row 1 is typed 1; with any eligible
                // game it is typed 0.
                tf.isRecentsTab() -> {
                    if (position == 0) 100
                    else if (tf.eligibleGames.isNotEmpty() || tf.games.isNullOrEmpty() ||
                        !tf.games!!.any { it.hasRemotePath }) 0 else 1
                }
                // A remote row or a loading fragment gives 1. Loading is checked before emptiness,
                // so the empty placeholder type 0 appears only after loading ends. Loaded rows get
                // 12, which createItemHolder turns into a GameInfoHolder.
                tf.isTournamentTab() -> {
                    if (position in tf.tournamentGames.indices && tf.tournamentGames[position].hasRemotePath) {
                        1 // shimmer
                    } else if (tf.loading) {
                        1
                    } else if (tf.tournamentGames.isEmpty()) {
                        0 // placeholder row
                    } else {
                        12 // tournament row
                    }
                }
                else -> super.getItemViewType(position)
            }
        }
    }

    /**
     * Wherever a placeholder row is needed, the count never drops below 1. For example, an Explore
     * display list of size 0 yields max(1, 0) = 1.
     */
    override fun getItemCount(): Int = when (hostMode) {
        0 -> {
            val exp = host as ExploreFragment
            max(1, exp.buildDisplayList().size)
        }
        1 -> {
            val inv = host as InvitesFragment
            // An empty conversation list still counts one row, which bindCardHolder fills with
            // placeholder text.
            if (inv.isDmTabSelected) {
                if (inv.conversationItems.size == 0) 1 else inv.conversationItems.size
            } else {
                // Promotion rows follow the game rows. bindCardHolder takes the first max(1,
                // games.size) positions as game rows, so super.getItemCount() must equal
                // that.
                super.getItemCount() + inv.promotions.size
            }
        }
        else -> { // tournament mode
            val tf = host as GameListFragment2
            when {
                // A gone UI shows no rows. On the Upcoming tab the base count is reduced by
                // eligibleGames.size.
                tf.isUiGone() -> 0
                (tf.getTopTabBar().checkedButtonId) == tf.tabButtonId(GameFilter.UPCOMING) ->
                    super.getItemCount() - tf.eligibleGames.size
                // Recents counts the header at position 0 plus one row per eligible game, and
                // never fewer than two, so a placeholder row follows the header. For example, 3
                // eligible games give 4 rows and none give 2.
                tf.isRecentsTab() ->
                    max(2, tf.eligibleGames.size + 1)
                else ->
                    max(1, tf.tournamentGames.size)
            }
        }
    }

    /**
     * Every mode takes the same path: the holder is cast to ListItemHolder, which throws for any
     * other holder, and bindCardHolder does the mode-specific work.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (hostMode) {
            0 -> bindCardHolder(holder as ListItemHolder, position)
            1 -> bindCardHolder(holder as ListItemHolder, position)
            else -> bindCardHolder(holder as ListItemHolder, position)
        }
    }

    /**
     * Explore and tournament modes build holders through this class's createItemHolder. Invite
     * mode goes straight to the base onCreateViewHolder.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder = when (hostMode) {
        0 -> createItemHolder(parent, viewType)
        2 -> createItemHolder(parent, viewType)
        else -> super.onCreateViewHolder(parent, viewType)
    }

    /**
     * On the DM tab, both placeholder and loaded conversation rows use type 10, and
     * getItemViewType relies on this.
     */
    override fun getPlaceholderViewType(): Int = when (hostMode) {
        1 -> {
            val inv = host as InvitesFragment
            if (inv.isDmTabSelected) 10
            else 0
        }
        else -> super.getPlaceholderViewType()
    }

    /**
     * Handles the view types this adapter introduces and passes every other type to the base
     * class. Click listeners are attached once here, at creation, and receive the holder itself
     * rather than a bound position.
     */
    override fun createItemHolder(parent: ViewGroup, viewType: Int): ListItemHolder =
        when (hostMode) {
            0 -> when (viewType) {
                30 -> androidx.fragment.app.A_2.g(parent, 2131558473, parent, false)
                    .let { PlayerButtonsHolder(it) }
                50 -> { // place row
                    val view = androidx.fragment.app.A_2.g(parent, 2131558571, parent, false)
                    PlayerViewHolder7(view).also { holder ->
                        val exp = host as ExploreFragment
                        view.setOnClickListener(LessonPlaceClickListener(exp, holder, 0))
                    }
                }
                else -> super.createItemHolder(parent, viewType)
            }
            2 -> when (viewType) {
                100 -> androidx.fragment.app.A_2.g(parent, 2131558646, parent, false)
                    .let { ListItemHolder(it) }
                12 -> { // tournament row
                    androidx.fragment.app.A_2.g(parent, 2131558663, parent, false)
                        .let { row ->
                            GameInfoHolder(row).also { holder ->
                                holder.titleText = row.findViewById(2131363319)
                                holder.subtitleText = row.findViewById(2131362249)
                                val tf = host as GameListFragment2
                                holder.itemView.setOnClickListener(
                                    ClickDispatcher(24, tf, holder)
                                )
                            }
                        }
                }
                else -> super.createItemHolder(parent, viewType)
            }
            else -> super.createItemHolder(parent, viewType)
        }

    override fun bindCardHolder(holder: ListItemHolder, position: Int) {
        when (hostMode) {
            0 -> {
                // startPos is set and reset() is called before any branch, so a recycled holder
                // starts cleared whichever case follows.
                holder.startPos = position
                holder.reset()
                val exp = host as ExploreFragment
                val display = exp.buildDisplayList()

                // An empty list is bound by holder class. The type-0 row goes to the base class,
                // and the type-30 row gets the empty message and two buttons wired to
                // LocationPickerClickListener2 with modes 5 and 6.
                if (display.isEmpty()) {
                    if (holder is GameRowViewHolder) {
                        super.bindCardHolder(holder, position)
                    } else if (holder is PlayerButtonsHolder) {
                        val empty = exp.getEmptyMessage()
                        holder.label.setText(empty)
                        holder.leftButton.setText("Create")
                        holder.rightButton.setText("Submit event listing")
                        holder.leftButton.setOnClickListener(LocationPickerClickListener2(exp, 5))
                        holder.rightButton.setOnClickListener(LocationPickerClickListener2(exp, 6))
                    }
                } else if (position < display.size) {
                    // entry.index points into gameLoaders for game entries and into lessonPlaces
                    // for place entries.
                    val entry = display[position]
                    if (entry.isGame) {
                        val gleHolder = holder as? GameViewHolder
                        if (gleHolder != null) {
                            val loader = exp.gameLoaders[entry.index] as GameLoadTask
                            // A loader that still has a remote path was typed 1, so its holder may
                            // not be a GameViewHolder. That row stays as reset, and only a loaded
                            // game is bound.
                            if (!loader.hasRemotePath) {
                                gleHolder.bind(loader)
                            }
                        }
                    } else {
                        val evtHolder = holder as? PlayerViewHolder7
                        if (evtHolder != null) {
                            ExploreFragment.bindPlaceRow(exp, evtHolder, exp.lessonPlaces[entry.index])
                        }
                    }
                }
            }
            1 -> {
                val inv = host as InvitesFragment
                if (inv.isDmTabSelected) {
                    holder.startPos = position
                    holder.reset()
                    // The holder is checked with as?, so a holder of another class is left
                    // unbound.
                    val chatHolder = holder as? ClusterViewHolder
                    if (chatHolder != null) {
                        if (inv.conversationItems.isEmpty()) {
                            bindPlaceholderText(chatHolder)
                        } else {
                            val item = inv.conversationItems[position]
                            if (!item.hasRemotePath) {
                                val convo = item.game as Conversation
                                val user = item.user
                                val nameText = chatHolder.nameText
                                // The title prefers a non-blank subject, then the user's name
                                // followed by the handle in parentheses, then a fixed empty-chat
                                // label.
                                if (!StringUtils.isBlank(convo.subject)) {
                                    nameText.setText(convo.subject)
                                } else if (user != null) {
                                    nameText.setText("${user.name} (@${user.username})")
                                } else {
                                    nameText.setText("-- empty chat --")
                                }
                                chatHolder.timeText.setText(convo.lastMessagePreview)
                                // The user's document reference exists only when both a current
                                // Firebase user and SignInHelpers.userDocPath are present.
                                // Otherwise selfPath is null, and the loop below filters out no
                                // player path.
                                val docRef = if (getFirebaseAuth().currentUser != null &&
                                    SignInHelpers.userDocPath != null
                                ) {
                                    FirestoreProvider.getFirestore()
                                        .b(SignInHelpers.userDocPath!!)
                                } else null
                                val selfPath = docRef?.g()
                                val paths = convo.playerPaths

                                val imageView = chatHolder.image
                                // More than two player paths mean a group chat. The previous
                                // cluster is removed before the new one is added at index 0 of the
                                // container, so a recycled holder does not keep its old cluster.
                                // The new view copies the avatar image's layout params.
                                if (paths.size > 2) {
                                    // Group chat — show cluster avatar
                                    val pathList = ArrayList<String>()
                                    for (path in paths) {
                                        if (path != selfPath) pathList.add(path)
                                    }
                                    chatHolder.cluster?.let {
                                        chatHolder.container.removeView(it)
                                    }
                                    val cluster = PlayerClusterView(
                                        chatHolder.container.context, pathList
                                    )
                                    chatHolder.cluster = cluster
                                    chatHolder.container.addView(cluster, 0)
                                    chatHolder.cluster!!.setLayoutParams(
                                        imageView.getLayoutParams()
                                    )
                                } else {
                                    // DM — show single avatar
                                    if (user != null) {
                                        user.bindToImageView(imageView, true)
                                    } else {
                                        BeachDataCache.getConfig()
                                            ?.bindToImageView(imageView, true)
                                    }
                                }

                                // A conversation without lastSeen is treated as seen now, so it
                                // shows today's time.
                                val timestamp = convo.lastSeen ?: Date()
                                val now = Date()
                                val countText = chatHolder.countText
                                if (ColumnPanel.isSameDay(timestamp, now)) {
                                    countText.setText(
                                        DateFormat.getTimeInstance(DateFormat.SHORT)
                                            .format(timestamp)
                                    )
                                } else {
                                    // thenCal is set to midnight at the start of today, using the
                                    // year, month and day of now (Calendar fields 1, 2 and 5). A
                                    // timestamp less than 86400000 ms, one day, before that
                                    // midnight shows Yesterday. For example, 20:00 the previous
                                    // evening is 4 hours before midnight and qualifies, while
                                    // anything earlier shows a short date.
                                    val nowCal = Calendar.getInstance()
                                    nowCal.setTime(now)
                                    // Start of today
                                    val thenCal = Calendar.getInstance()
                                    thenCal.set(nowCal[1], nowCal[2], nowCal[5], 0, 0, 0)
                                    if (thenCal.getTimeInMillis() - timestamp.time <
                                        86400000L
                                    ) {
                                        countText.setText("Yesterday")
                                    } else {
                                        countText.setText(
                                            DateFormat.getDateInstance(DateFormat.SHORT)
                                                .format(timestamp)
                                        )
                                    }
                                }

                                // The reference is rebuilt under the same conditions for the
                                // unread check, so needsRefresh receives null when no user
                                // document is available.
                                val docRef2 = if (getFirebaseAuth().currentUser != null &&
                                    SignInHelpers.userDocPath != null
                                ) {
                                    FirestoreProvider.getFirestore()
                                        .b(SignInHelpers.userDocPath!!)
                                } else null
                                val unread = convo.needsRefresh(docRef2?.g())
                                // INVISIBLE, so the divider keeps its space when hidden.
                                chatHolder.divider.setVisibility(if (unread) View.VISIBLE else View.INVISIBLE)
                            }
                        }
                    }
                } else {
                    // This count mirrors the base class's game rows, and positions past it index
                    // promotions. For example, with 3 games and 2 promotions, positions 3 and 4
                    // map to promotions 0 and 1. With no games, the single placeholder row still
                    // takes position 0, so promotions start at 1.
                    val superItemCount = max(1, inv.games.size)
                    if (position < superItemCount) {
                        super.bindCardHolder(holder, position)
                    } else {
                        // Promotions tab
                        holder.reset()
                        val rowHolder = holder as? PlayerRowHolder
                        if (rowHolder != null) {
                            val promoIndex = position - superItemCount
                            if (promoIndex >= inv.promotions.size) {
                                bindPlaceholderText(rowHolder)
                            } else {
                                holder.startPos = position
                                val promo = inv.promotions[promoIndex]
                                val avatar = rowHolder.avatar
                                // playerPath is cleared so the avatar is not tied to a player from
                                // an earlier bind. The default icon is set only when the view has
                                // no drawable yet.
                                avatar.playerPath = ""
                                if (avatar.getDrawable() == null) {
                                    val avatarCtx = avatar.getContext()
                                    val dr = u1.a_2.getDrawable(
                                        avatarCtx, R.drawable.icon_onepersonsport128
                                    )
                                    avatar.setImageDrawable(
                                        x1.a_2(
                                            avatar.getResources(),
                                            if (dr != null) PaymentComposables.drawableToBitmap(dr) else null
                                        ).also { it.b() }
                                    )
                                }
                                StorageRefProvider.SHARED.loadBitmap(
                                    "/pic.png",
                                    ActionLambda(27, avatar, promo)
                                )
                                val nameStr = SpannableString(" ")
                                nameStr.setSpan(
                                    if (Build.VERSION.SDK_INT >= 28)
                                        com.google.android.recaptcha.internal.a_2.c(
                                            Typeface.create("sans-serif-medium", 0)
                                        )
                                    else StyleSpan(1),
                                    0, 0, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                                rowHolder.nameText.setText(nameStr)
                                // The subtitle reads Until, then a line break, then the date from
                                // toPacificTime() as abbreviated month and day in the device
                                // locale.
                                rowHolder.subtitleText.setText(
                                    StringFormatter.concat(
                                        "Until\n",
                                        SimpleDateFormat(
                                            "MMM d", Locale.getDefault()
                                        ).format(promo.toPacificTime())
                                    )
                                )
                                val icon = rowHolder.iconImage
                                icon.setVisibility(View.VISIBLE)
                                // The icon is made visible on every bind: the delete icon for
                                // active promotions and the add icon for inactive ones.
                                icon.setImageResource(
                                    if (promo.active) R.drawable.ic_input_delete
                                    else R.drawable.ic_input_add
                                )
                            }
                        }
                    }
                }
            }
            else -> { // tournament mode
                // Shimmer holders go straight to the base class and skip the reset below.
                if (holder is ShimmerViewHolder) {
                    super.bindCardHolder(holder, position)
                } else {
                    holder.startPos = position
                    holder.reset()
                    val tf = host as GameListFragment2
                    when {
                        tf.isTournamentTab() -> {
                            // Tournaments tab
                            val gameHolder = holder as? GameInfoHolder
                            // On this tab a GameRowViewHolder is the placeholder row. A
                            // GameInfoHolder is bound only when tournamentGames has entries, using
                            // the entry at the same position.
                            if (holder is GameRowViewHolder) {
                                bindPlaceholderText(holder)
                            } else if (gameHolder != null && tf.tournamentGames.isNotEmpty()) {
                                val entry = tf.tournamentGames[position] as GameLoader
                                val details = entry.game as EventDetails
                                // When details has no title, the event model's title is used
                                // instead. A division name is then prefixed in brackets, so
                                // division Open with title Cup gives [Open] Cup.
                                var title = details.title
                                if (title == null) {
                                    title = details.toEventModel().title
                                }
                                val divName = details.divisionName
                                if (divName != null) {
                                    title = "[$divName] $title"
                                }
                                gameHolder.titleText.setText(title)
                                val event = details.toEventModel()
                                // The date uses the event's time zone when the model has one, else
                                // the device default. A location name is appended after at.
                                val df = DateFormat.getDateInstance(DateFormat.SHORT)
                                event.timeZone?.let { df.setTimeZone(it) }
                                var subtitle = df.format(details.timeStart)
                                details.locationName?.let {
                                    subtitle = "$subtitle at $it"
                                }
                                gameHolder.subtitleText.setText(subtitle)
                            }
                        }
                        else -> {
                            // Recents / Upcoming tab
                            val gameHolder = holder as? GameRowViewHolder
                            if (gameHolder != null) {
                                // Upcoming rows come from the base class. On Recents, position 0
                                // is the type-100 header, so game rows start at 1 and read
                                // eligibleGames[position - 1]. With no eligible games the row gets
                                // placeholder text.
                                if (!tf.isRecentsTab()) {
                                    super.bindCardHolder(holder, position)
                                } else if (tf.eligibleGames.isEmpty()) {
                                    bindPlaceholderText(gameHolder)
                                } else {
                                    val loader = tf.eligibleGames[position - 1]
                                    gameHolder.bind(loader)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
