/*
 * Shows a list panel with invites, DM and dd tabs on top of GameListFragment's load and refresh
 * flow. loadGames fills either conversationItems from the cached config's conversations, or games
 * from cached path lists plus Firestore queries for invitations and active promotions. filterGames
 * then sorts conversations, or removes duplicate events and updates the bottom-nav badge. Clicks
 * are routed by tab: conversations open ConversationFragment, event rows toggle selection in edit
 * mode, and rows after the game section go to promotions. onCreateView must run before any tab
 * accessor, because binding3 is set there and cleared in onDestroyView.
 */
package app.tournament

import F8.f_2
import L7.u_2
import Z6.g_2
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.A_2
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.jalrivik.BeachDataCache
import app.jalrivik.ResultEvent as EventType
import app.jalrivik.ListItemHolder
import app.jalrivik.ObserverRegistry
import app.binding.ListPanelBinding
import app.common.QueryHelpers
import app.dispatch.AnalyticsConfig
import app.dispatch.SignInHelpers
import app.dispatch.TaskRunnable
import app.firebase.FirestoreProvider
import app.forms.getFirebaseAuth
import app.model2.Conversation
import app.model2.Event
import app.model2.TeamEntryDeal
import app.model2.TimeInfo
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.kg.torvevik.MainActivity
import com.kg.torvevik.R
import j.k_2
import app.fragments.q_2
import java.util.Date
import kotlin.math.max

class InvitesFragment: GameListFragment(), ConversationCallback {

    /**
     * Holds the view binding between onCreateView and onDestroyView; the view accessors below
     * force-unwrap it, so callers check isUiGone or binding3 first.
     */
    var binding3: ListPanelBinding? = null
    /**
     * Set when a new conversation is opened so that the next refresh keeps the DM tab; refresh2
     * and resetRefreshTime clear it.
     */
    var skipReload = false
    /**
     * True while the invites list is in multi-select mode; it changes the items clearMenu adds and
     * makes openGameFragment toggle selection instead of navigating.
     */
    var editMode = false
    /**
     * Promotion rows are indexed after the game rows in onGameClicked; loadGames clears them when
     * the invites tab is not selected.
     */
    val promotions = ArrayList<TimeInfo>()
    /**
     * Rows picked in edit mode, matched by the Event's docPath rather than by object identity.
     */
    val selectedItems = ArrayList<GameDisplay>()
    /**
     * Rows for the DM tab, rebuilt on each loadGames and indexed directly by holder.startPos.
     */
    var conversationItems = ArrayList<GameLoader>()

    override fun setupMenu() {
        (activity as? k_2)?.supportActionBar?.setTitle("Invites & DMs")
    }
    /**
     * A refresh is also due while the DM tab is showing with skipReload set, so returning from a
     * newly created conversation reloads the DMs.
     */
    override fun isRefreshDue() = super.isRefreshDue() || (isDmTabSelected && skipReload)
    override fun refresh2() {
        // A pending skipReload on the DM tab is consumed and that tab is kept; in every other case
        // the invites tab is selected before reloading.
        if (skipReload && isDmTabSelected) skipReload = false
        else selectInvitesTab()
        reload()
    }
    override fun resetRefreshTime() {
        super.resetRefreshTime()
        skipReload = false
    }

    /**
     * These casts assume that the binding slots hold the views wired in onCreateView; after
     * onDestroyView they throw.
     */
    override fun findRecyclerView() = binding3!!.primaryView as RecyclerView
    override fun getSwipeLayout() = binding3!!.secondaryView as SwipeRefreshLayout
    override fun getTopTabBar() = binding3!!.footerView as MaterialButtonToggleGroup
    override fun isUiGone() = isDetachedFromHost || binding3 == null

    override fun onGameClicked(holder: ListItemHolder) {
        if (isDmTabSelected) {
            // On the DM tab the row position maps straight into conversationItems, and rows with a
            // remote path are ignored.
            if (conversationItems.size == 0) return
            val item = conversationItems[holder.startPos]
            if (item.hasRemotePath) return
            openConversation(item.game as Conversation)
            return
        }
        // The game section always takes at least one row, even when games is empty. With 0 games
        // and 2 promotions, position 0 goes to the superclass and position 1 maps to promotion
        // index 0.
        val max = max(1, games.size)
        val position = holder.startPos
        if (position < max) super.onGameClicked(holder)
        else {
            val i = position - max
            // A tapped promotion opens an ACTION_VIEW intent. If analytics is enabled, it also
            // logs a click event whose docid is the text after the last slash, or "unknown" when
            // there is no slash.
            if (i < promotions.size) {
                val uri = Uri.parse("")
                startActivity(Intent(Intent.ACTION_VIEW, uri))
                val slash = "".lastIndexOf('/')
                val docId = if (slash == -1) "unknown" else "".substring(slash + 1)
                val bundle = f_2.e0(Pair("docid", docId))
                if (AnalyticsConfig.enabled) {
                    val eventName = "lim_promo_action_click".replace(' ', '_')
                    AnalyticsConfig.firebaseAnalytics.logEvent(eventName, bundle)
                }
            }
        }
    }

    override fun openGameFragment(display: GameDisplay) {
        if (editMode) {
            // In edit mode a tap toggles the row: every entry with the same docPath is removed
            // first, and the row is added back only if it was not selected and has no remote path.
            // The list is redrawn only on that path.
            val wasSelected = containsItem(display)
            selectedItems.removeAll { (it.game as Event).docPath == (display.game as Event).docPath }
            if (! display.hasRemotePath) {
                if (! wasSelected) selectedItems.add(display)
                refreshList()
            }
            return
        }
        // Events that can be signed up for right now do not open the event screen from this list.
        if ((display.game as Event).canSignUpNow()) return
        super.openGameFragment(display)
    }

    override fun clearMenu() {
        super.clearMenu()
        // The menu follows the tab: a compose item on DMs, Cancel and Done in edit mode, otherwise
        // Edit. Each item's click goes to InvitesMenuListener with its own code from 0 to 3. On
        // the dd tab neither branch matches, so nothing is added.
        when {
            isDmTabSelected -> {
                val item = menu?.add("New")
                // 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM; the Edit item below uses 2,
                // SHOW_AS_ACTION_ALWAYS.
                item?.setShowAsAction(1)
                item?.setIcon(R.drawable.ic_chat_compose)
                item?.icon?.alpha = 230
                item?.setOnMenuItemClickListener(InvitesMenuListener(this, 0))
            }
            isInvitesTab -> when {
                editMode -> {
                    val cancel = menu?.add("Cancel")
                    cancel?.setShowAsAction(1)
                    cancel?.setOnMenuItemClickListener(InvitesMenuListener(this, 2))
                    val done = menu?.add("Done")
                    done?.setShowAsAction(1)
                    done?.setOnMenuItemClickListener(InvitesMenuListener(this, 3))
                }
                else -> {
                    val edit = menu?.add("Edit")
                    edit?.setShowAsAction(2)
                    edit?.setOnMenuItemClickListener(InvitesMenuListener(this, 1))
                }
            }
        }
    }

    /**
     * False when there is no binding, so code that runs outside the view's lifetime takes the
     * non-DM path.
     */
    val isDmTabSelected get() = if (binding3 == null) false
            else getTopTabBar().checkedButtonId == R.id.dm_tab

    /**
     * True when the UI is gone, so clearMenu falls back to the invites items.
     */
    val isInvitesTab get() = if (isUiGone()) true
            else getTopTabBar().checkedButtonId == R.id.invites_tab

    /**
     * A row with a remote path never counts as selected, even when an entry with its docPath is in
     * selectedItems.
     */
    fun containsItem(x: GameDisplay) = ! x.hasRemotePath &&
            selectedItems.any { ( it.game as Event).docPath == (x.game as Event).docPath }

    /**
     * A count is shown only when it is positive: 3 cached nearbyBeaches gives "Invites (3)", and 0
     * gives plain "Invites".
     */
    fun updateTabCounts() {
        if (binding3 == null) return
        val inviteCount = BeachDataCache.nearbyBeaches.size
        val invitesTitle = if (inviteCount > 0) "Invites ($inviteCount)" else "Invites"
        (binding3!!.tertiaryView as MaterialButton).text = invitesTitle
        val dmCount = BeachDataCache.events.size
        val dmsTitle = if (dmCount > 0) "DMs ($dmCount)" else "DMs"
        (binding3!!.headerView as MaterialButton).text = dmsTitle
    }

    override fun filterGames() {
        if (binding3 == null) return
        if (isDmTabSelected) {
            if (conversationItems.size > 1)
                // Newest conversation first. Conversations with a null lastSeen sort last.
                conversationItems.sortWith(compareByDescending { (it.game as Conversation).lastSeen })
            return
        }
        super.filterGames()
        // The dd tab keeps the superclass result as it is, with no de-duplication and no badge
        // update.
        if (getTopTabBar().checkedButtonId == R.id.dd_tab) return
        // drop duplicate entries for the same event
        val list = ArrayList<GameDisplay>()
        var fullCount = 0
        // Keeps the first entry for each docPath in the original order; each row is compared
        // against every row kept so far.
        l@for (g in games) {
            if (list.isNotEmpty()) {
                for (existing in list) if ((existing.game as Event).docPath == (g.game as Event).docPath) continue@l
            }
            list.add(g)
        }
        games.clear()
        games.addAll(list)
        // Counts the events that are not full in all divisions. The loop returns at the first row
        // with a remote path, which leaves the badge unchanged.
        for (ll in games) {
            if (ll.hasRemotePath) return
            else when {
                (ll.game as Event).isFullInAllDivisions(false) -> {}
                else -> ++fullCount
            }
        }
        val eventCount = BeachDataCache.events.size
        val host = activity as? MainActivity ?: return
        // The badge shows that count plus the cached events: 2 open events and 1 cached event show
        // 3, and a total of 0 hides the badge. The number is written only when it differs.
        val inc = fullCount + eventCount
        val badge = host.bottomNav.getOrCreateBadge(R.id.invites)
        badge.isVisible = inc > 0
        val number = max(0, inc)
        if (badge.number != number) {
            badge.number = number
        }
    }

    override fun getLoginMessage() = "Log in to see invitations."
    override fun getEmptyMessage() = if (isDmTabSelected) "You have no active conversations." else
        if (getTopTabBar().checkedButtonId == R.id.invites_tab) "You have no upcoming event invites."
                else "You have not declined invites to any upcoming events."

    override fun onResult(type: EventType, map: Map<String, Any?>?) {
        when (type) {
            // Resets the refresh timer and posts TaskRunnable code 16 to the main thread instead
            // of reloading inline.
            EventType.RELOAD_INVITES -> {
                resetRefreshTime()
                Handler(Looper.getMainLooper()).post (TaskRunnable(this, 16))
            }
            EventType.CONVO_READ_CHANGE -> {
                // Ignored unless the map has a convoId string that matches the docPath of a loaded
                // conversation under conversations/.
                val convoId = map?.get("convoId") as? String ?: return
                val read = (map?.get( "read") as? Boolean) ?: false
                val item = conversationItems.find {
                    (it.game as Conversation).docPath == "conversations/$convoId"
                } ?: return
                // For an unread change, the lrt_ field keyed by the last segment of the user
                // document path is set 5 ms before lastSeen: 12:00:00.000 becomes 11:59:59.995.
                // This happens only when getFirebaseAuth().f and SignInHelpers.userDocPath are
                // both non-null.
                if (!read) {
                    val conversation = item.game as Conversation
                    val userDoc = if (getFirebaseAuth().f != null && SignInHelpers.userDocPath != null)
                        FirestoreProvider.firestore().b(SignInHelpers.userDocPath!!)
                    else null
                    val userPath = userDoc?.g()
                    if (userPath != null) {
                        val key = Conversation.getLastPathSegment(userPath)
                        if (conversation.lastSeen != null) {
                            // mark as read just before the last message
                            val date = Date(conversation.lastSeen!!.time - 5)
                            conversation.rawData?.put("lrt_$key", q_2(date))
                        }
                    }
                }
                (map?.get("msg") as? String)?.let { (item.game as Conversation).lastMessagePreview = it }
                scheduleUpdate()
            }
            else -> super.onResult(type, map)
        }
    }

    override fun createGameViewHolder(parent: ViewGroup): ListItemHolder  {
        // The holder type depends on the tab selected when the holder is created: conversation
        // panels on DMs, cards otherwise.
        return if (isDmTabSelected) ClusterViewHolder(A_2.g(parent, R.layout.conversation_panel, parent, false))
            else PlayerRowHolder(this, A_2.g(parent, R.layout.card, parent, false))
    }

    override fun createViewHolder(parent: ViewGroup): ShimmerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_loader, parent, false)
        return ShimmerViewHolder(view)
    }

    override fun onMyPlayerChanged() {
        super.onMyPlayerChanged()
        updateTabCounts()
        // conversationItems is rebuilt only by loadGames, so a change in the cached conversation
        // count on the DM tab triggers a reload.
        if (isDmTabSelected) {
            val q = BeachDataCache.getConfig()?.conversations
            if (q != null && q.size != conversationItems.size) reload()
        }
    }

    override fun loadGames(ref: g_2) {
        if (isUiGone()) return
        updateTabCounts()
        // Any pending selection is dropped before new rows arrive.
        exitEditMode()
        if (isDmTabSelected) {
            conversationItems = ArrayList()
            // finishRefresh is called only when the config has conversations; without them the DM
            // list stays empty and no finish happens here.
            BeachDataCache.getConfig()?.conversations?.let { conversations ->
                conversations.forEach { conversationItems.add(PartnerLookupTask(it, this)) }
                finishRefresh()
            }
            return
        }
        games.clear()
        // Set to 1 when the invitations query starts, so the finishRefresh at the end is skipped
        // and the query's TaskCompleteListener code 0 runs later.
        var i = 0
        if (BeachDataCache.sports.isNotEmpty() && BeachDataCache.getConfig() != null) {
            FirestoreProvider.firestore().b(BeachDataCache.getConfig()!!.path)
                .c("invitations").d().addOnCompleteListener(TaskCompleteListener(this, 0))
            i = 1
        }

        val invites = isInvitesTab
        // The invites tab reads cached countries and the other tab reads tags. A path is dropped
        // when its last segment equals any sports entry, ignoring case: "events/abc" is skipped
        // when sports holds "ABC". Each remaining path becomes a gamePath equality query.
        val source = (if (invites) BeachDataCache.countries else BeachDataCache.tags) as List<String>
        val b = source.filter { c ->
            (BeachDataCache.sports as List<String>).none { it.equals(c.substring(c.lastIndexOf('/') + 1), false) }
        }.map { s -> TeamEntryDeal(null, QueryHelpers.fieldEquals("gamePath", s)) }

        b.forEach { games.add(InviteGameDisplay(it, this)) }

        // Only the invites tab queries active promotions; the other tabs discard the earlier ones.
        if (invites) FirestoreProvider.firestore().a("promotions")
            .m(true, "active")
            .d()
            .addOnCompleteListener(TaskCompleteListener(this, 1))
        else promotions.clear()

        if (i == 0) finishRefresh()
    }

    fun openNewConversation(blockedCount: Int, conversationPath: String) {
        // Sets skipReload so that the next refresh stays on DMs. It then pushes a fragment for a
        // Conversation that has only its docPath set, flagged as created from a link. If the
        // activity is not a FragmentHost, nothing is pushed.
        skipReload = true
        val fragment = ConversationFragment()
        val conversation = Conversation()
        fragment.conversation = conversation
        conversation.docPath = conversationPath
        fragment.arguments = f_2.e0(Pair("BV_CONVO", conversation))
        fragment.messages = conversation
        fragment.createdFromLink = true
        fragment.blockedCount = blockedCount
        (activity as? FragmentHost)?.pushFragment(fragment)
    }

    fun exitEditMode() {
        // Does nothing outside edit mode; otherwise it clears the selection, then rebuilds the
        // menu and the list.
        if (!editMode) return
        editMode = false
        selectedItems.clear()
        clearMenu()
        refreshList()
    }

    fun openConversation(conversation: Conversation) {
        // Switches to the DM tab before pushing; the cast throws if the host is not MainActivity.
        selectDmsTab()
        val fragment = ConversationFragment()
        fragment.arguments = f_2.e0(Pair("BV_CONVO", conversation))
        fragment.conversation = conversation
        fragment.messages = conversation
        (activity as MainActivity).pushFragment(fragment)
    }

    fun selectInvitesTab() {
        // Both tab selectors do nothing when the view is gone or the tab is already checked.
        if (isUiGone() || getTopTabBar().checkedButtonId == R.id.invites_tab) return
        getTopTabBar().check(R.id.invites_tab)
    }

    fun selectDmsTab() {
        if (isUiGone() || isDmTabSelected) return
        getTopTabBar().check(R.id.dm_tab)
    }

    override fun openConversationFrom(s: String?, integer: Int?) {
        // A null path is ignored, and a null count is treated as 0 blocked.
        if (s != null) openNewConversation(integer ?: 0, s)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 13) {
            // A result without the conversation path is dropped; a missing blocked count defaults
            // to 0.
            val path = data?.getStringExtra("BV_NEW_CPATH") ?: return
            openNewConversation(data.getIntExtra("BV_NUM_BLOCKED", 0), path)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the registrations made in onViewCreated.
        ObserverRegistry.unregisterAll(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setHasOptionsMenu(true)
        val root = inflater.inflate(R.layout.conversation_fragment, container, false)
        // missingId tracks the view being looked up, so the exception names the first one that is
        // absent. The lookups run in order and stop at the first null.
        var missingId = 2131362267
        if ((u_2.C(root, 2131362267) as View?) != null) {
            missingId = R.id.activity_root
            val gameTable = u_2.C(root, R.id.activity_root) as RecyclerView?
            if (gameTable != null) {
                missingId = R.id.swipeLayout
                val swipeLayout = u_2.C(root, R.id.swipeLayout) as SwipeRefreshLayout?
                if (swipeLayout != null) {
                    missingId = R.id.invites_tab
                    val invitesTab = u_2.C(root, R.id.invites_tab) as MaterialButton?
                    if (invitesTab != null) {
                        missingId = R.id.dm_tab
                        val dmTab = u_2.C(root, R.id.dm_tab) as MaterialButton?
                        if (dmTab != null) {
                            missingId = R.id.dd_tab
                            if ((u_2.C(root, R.id.dd_tab) as MaterialButton?) != null) {
                                missingId = R.id.top_tab_bar
                                val topTabBar = u_2.C(root, R.id.top_tab_bar) as MaterialButtonToggleGroup?
                                if (topTabBar != null) {
                                    val layout = root as ConstraintLayout
                                    // The dd button is only checked for presence and is not stored
                                    // in the binding.
                                    binding3 = ListPanelBinding(layout, gameTable, swipeLayout, invitesTab, dmTab, topTabBar, 4)
                                    return layout
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, isUiGone is true and the binding-dependent paths return early.
        binding3 = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getGameTable().adapter = MultiModeAdapter(this, 1)
        // Both event types arrive through onResult.
        ObserverRegistry.register(this, EventType.RELOAD_INVITES)
        ObserverRegistry.register(this, EventType.CONVO_READ_CHANGE)
        getTopTabBar().addOnButtonCheckedListener(ToggleGroupListener(this, 2))
    }
}
