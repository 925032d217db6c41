/*
 * Shows a game's roster as tabs for coaches, players, spectators, invitees, decliners, invite
 * requests and the user's own team. Each tab holds a queue of player paths that is turned into
 * rows 25 at a time. rebuildTabs builds the tabs and their queues from the current Event, and
 * selectTab and getSelectedTabState track which tab is shown. loadRowsForTab sorts the queue, adds
 * section headers and fetches the next page through PlayerRepository, and updateTableAdapter turns
 * the tab's players, headers and phone invites into list items. Snapshot events, dialog results,
 * pull-to-refresh and activity results all lead back to rebuildTabs with the current tab kept.
 */
package app.tournament

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentReference
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.kg.torvevik.MainActivity
import com.kg.torvevik.R
import app.jalrivik.ContactLookupLoader
import app.jalrivik.ResultEvent as EventType
import app.jalrivik.MapListener
import app.jalrivik.ObserverRegistry
import app.jalrivik.PickerState
import app.jalrivik.PlayerRepository
import app.jalrivik.ResultCache
import app.jalrivik.ResultListener
import screens.RosterUpdateListener
import app.binding.PitchBinding
import app.dialogs.MessageDialog
import app.dispatch.SignInHelpers
import app.dispatch.userDocument
import app.firebase.FirestoreProvider
import app.model2.Attendee
import app.model2.Event
import app.model2.Gender
import app.model2.InviteStatus
import app.model2.PlayerProfile
import app.phone.PhoneMatch
import java.util.Locale

/**
 * Receives game snapshot events through onResult as a ResultListener and picked contacts through
 * onValues as a MapListener; the options menu is rebuilt in clearMenu, which rebuildTabs calls on
 * every rebuild.
 */
class GameAttendeesFragment : BaseMenuFragment(), MapListener, ResultListener {
    /**
     * Non-null only between onCreateView and onDestroyView; the view accessors below use binding!!
     * and throw outside that window.
     */
    var binding: PitchBinding? = null

    /**
     * Taken from the BV_GAME argument in onCreate and replaced by snapshot updates and table
     * edits; each replacement is also written back into the arguments so a recreated fragment
     * starts from the latest copy.
     */
    lateinit var game: Event
    /**
     * Invitees and decliners of the user's team, read from the teaminvites document; null until
     * that read finishes, and set to empty lists if it fails.
     */
    var inviteLists: InviteStatus? = null
    /**
     * Tab mode to reselect after a pull-to-refresh; passed to rebuildTabs when the view is
     * created.
     */
    var initialTab: RosterMode? = null
    /**
     * tabs and tabStates are parallel: tabStates[i] holds the queue, rows and headers of tabs[i],
     * and the i-th button or dropdown entry shows it.
     */
    var tabs = arrayListOf<RosterMode>()
    var tabStates = arrayListOf<PlayerState>()
    /**
     * Dropdown position of the shown tab, or -1 before any selection; read only while the dropdown
     * is visible.
     */
    var selectedTab = -1
    var playerInfo: PlayerProfile? = null
    var savedPlayerInfo: PlayerProfile? = null
    var phoneInvites: MutableList<String> = arrayListOf()
    /**
     * True while the phinvites document is being read; updateTableAdapter shows a loading row
     * meanwhile.
     */
    var phoneInvitesRequested = false
    /**
     * Set once the attendees collection query of the current load has finished, successful or not;
     * reloadGame clears it.
     */
    var phoneInvitesLoaded = false
    /**
     * Raised while selectTab checks a button itself, so the checked listener does not call
     * selectTab again for that change.
     */
    var ignoreCheckChange = false
    /**
     * Keeps scheduleRefresh to a single pending redraw.
     */
    var refreshPending = false
    /**
     * Number of paths fetched per PlayerRepository call; a 60-path queue loads as 25, 25 and 10.
     */
    val pageSize = 25
    /**
     * Attendee by playerName, rebuilt from game.attendees before a tab's queue is sorted; read by
     * the sort comparator and the gender headers.
     */
    val attendeesById = linkedMapOf<String, Attendee>()
    /**
     * True while the teaminvites document is being read.
     */
    var teamInvitesSent = false
    /**
     * Set by showAdjustWaitlist to the gender and team of the waitlist last opened for adjusting.
     */
    var lastWaitlistGender: Boolean? = null
    var lastWaitlistTeamId: Int? = null
    var dialogFragment: DialogFragment? = null
    /** Set by the event screen that opened this roster. */
    var rosterListener: RosterUpdateListener? = null

    /**
     * Holds the contact loader started in requestContactsPermission so the fragment keeps a
     * reference to it.
     */
    var contactsHelper: ContactLookupLoader? = null
    /**
     * Shared by the three result keys registered in loadData. The two dialog keys drop the tracked
     * dialog before reloading; tableEdit first adopts the edited game when the result carries one,
     * otherwise it reloads the current game.
     */
    val resultListener: (String, Bundle) -> Unit = { requestKey, result ->
        // The roster's handler (ActionHandlerLambda kind 19) sends the confirmed removals and the adjusted waitlist.
        app.checkout.ActionHandlerLambda(this, 19)(requestKey, result)
        when (requestKey) {
            "confirmDialog" -> {
                dialogFragment = null
                reloadGame()
            }
            "gameModificationDialog" -> {
                dialogFragment = null
                reloadGame()
            }
            "tableEdit" -> {
                result.getParcelable<Event>("BV_LAST_UPDATE")?.let { game = it }
                arguments?.putParcelable("BV_GAME", game)
                reloadGame()
            }
        }
    }

    /**
     * These accessors cast binding's views to the types onCreateView verified; calling them with
     * no view throws.
     */
    val playerTypeInput: TextInputLayout
        get() = binding!!.firstView as TextInputLayout

    val playerTypeGroup: MaterialButtonToggleGroup
        get() = binding!!.secondView as MaterialButtonToggleGroup

    val tableView: RecyclerView
        get() = binding!!.fourthView as RecyclerView

    /**
     * Rebuilds the options menu from the game's current state; because rebuildTabs calls it on
     * every rebuild, the items follow the game. Waitlist items are offered only together with
     * Invite More People.
     */
    override fun clearMenu() {
        super.clearMenu()

        // Invite More People is offered only when the user may invite, sign-up is open, the game
        // is not pending and not full, and is not canceled.
        if (canInviteMore() &&
            !game.isSignUpClosed(null) &&
            !game.isPendingAndNotFull() &&
            !game.canceled
        ) {
            val item = menu?.add("Invite More People")
            item?.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)
            item?.setOnMenuItemClickListener {
                openEditDialog(null, false)
                true
            }
            // Without divisions the game-level waitlist items go straight into the menu; with
            // divisions they are grouped in one submenu, the null-team items first, then each
            // division's in order.
            if (!game.hasDivisions()) {
                for (menuItem in getMenuItems(null))
                    addToCurrentMenu(menuItem.first, menuItem.second)
            } else {
                val subMenu = menu?.addSubMenu("Adjust Waitlist")
                for (menuItem in getMenuItems(null))
                    addMenuItem(subMenu, menuItem.first, menuItem.second)
                for (division in game.divisions) {
                    for (menuItem in getMenuItems(division.divisionId))
                        addMenuItem(subMenu, menuItem.first, menuItem.second)
                }
            }
        }
        // Edit My Attendance opens the dialog for the attendee whose playerName is the user's
        // path; if none is found, openEditDialog receives null and opens the same dialog Invite
        // More People uses.
        val myPath = currentUserPath?.path ?: ""
        if (game.attendeePaths.contains(myPath)) {
            val item = menu?.add("Edit My Attendance")
            item?.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)
            item?.setOnMenuItemClickListener {
                openEditDialog(game.attendees.find { it.playerName == myPath }, true)
                true
            }
        }
    }

    /**
     * Registers resultListener for the three request keys; the fragment result API delivers each
     * result to it.
     */
    override fun loadData() {
        setFragmentResultListener("confirmDialog", resultListener)
        setFragmentResultListener("gameModificationDialog", resultListener)
        setFragmentResultListener("tableEdit", resultListener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // BV_GAME is required: a missing argument throws here through the !!.
        val parcelable: Event? = arguments?.getParcelable("BV_GAME")
        game = parcelable!!
        // playerInfo comes back from saved state; onSaveInstanceState writes it under the same
        // key.
        playerInfo = savedInstanceState?.getParcelable("BV_PI_PLYR")
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        (activity as? AppCompatActivity)?.supportActionBar?.title = "Event Members"
        clearMenu()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        setHasOptionsMenu(true)
        // Each required child is looked up in turn, and id is moved to it before the check, so
        // when a lookup fails the exception names the first missing view. The first two views are
        // only checked, not kept; the other four go into the binding.
        val view = inflater.inflate(2131558492, container, false)
        var id = 2131362047
        if (ViewBindings.findChildViewById<MaterialButton>(view, 2131362047) != null) {
            id = 2131362267
            if (ViewBindings.findChildViewById<View>(view, 2131362267) != null) {
                id = 2131362971
                val playerTypeBigSelector = ViewBindings.findChildViewById<TextInputLayout>(view, 2131362971)
                if (playerTypeBigSelector != null) {
                    id = 2131362972
                    val playerTypeSelector =
                        ViewBindings.findChildViewById<MaterialButtonToggleGroup>(view, 2131362972)
                    if (playerTypeSelector != null) {
                        id = 2131363267
                        val refreshLayout = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, 2131363267)
                        if (refreshLayout != null) {
                            id = 2131363276
                            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131363276)
                            if (recyclerView != null) {
                                val root = view as ConstraintLayout
                                binding = PitchBinding(
                                    root, playerTypeBigSelector, playerTypeSelector, refreshLayout, recyclerView, 4
                                )
                                return root
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onDestroy() {
        super.onDestroy()
        dialogFragment = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Late callbacks can run after this point, so updateTableAdapter, updateInviteTabLabel and
        // getSelectedTabState check binding before touching views.
        binding = null
        // Registered again with each new view (onViewCreated); a covered roster has no tabs to rebuild.
        ObserverRegistry.unregister(this, EventType.GAME_SNAP_UPDATE)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        playerInfo?.let { outState.putParcelable("BV_PI_PLYR", it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter gets this fragment; rows are supplied through submitList in
        // updateTableAdapter.
        tableView.adapter = RosterAdapter(this)
        tableView.layoutManager = LinearLayoutManager(activity)
        tableView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val lm = recyclerView.layoutManager as LinearLayoutManager
                val lastVisibleItem = lm.findLastVisibleItemPosition()

                // Reaching the last row requests the next page; loadRowsForTab returns at once
                // when the tab is busy or its index is -1.
                if (lastVisibleItem >= lm.itemCount - 1) {
                    loadRowsForTab()
                }
            }
        })
        tableView.itemAnimator = null
        (binding!!.thirdView as SwipeRefreshLayout).setOnRefreshListener {
            // The shown tab's mode is kept so the refreshed roster opens on the same tab.
            initialTab = getSelectedTabState().playerType
            reloadGame()
        }
        // The listener also fires for the button being unchecked; only a checked change made
        // outside selectTab selects a tab, but the table is redrawn and the next page requested on
        // every call.
        playerTypeGroup.addOnButtonCheckedListener { _, checkedId, isChecked ->
            if (!ignoreCheckChange && isChecked)
                playerTypeGroup.children.forEachIndexed { index, button ->
                    if (button.id == checkedId)
                        selectTab(index)
                }
            updateTableAdapter()
            loadRowsForTab()
        }
        (playerTypeInput.editText as? AutoCompleteTextView)?.setOnItemClickListener { _, _, i, _ ->
            selectTab(i)
            // Dropdown picks select by position, which matches tabStates because rebuildTabs added
            // the labels in tab order.
            updateTableAdapter()
            loadRowsForTab()
        }
        rebuildTabs(initialTab)
        // Phone invites are read only for games that have them and only when no read is already
        // running; the document is keyed by the user's document id under the game.
        if (game.phoneInviteeCount > 0 && !phoneInvitesRequested) {
            val myPath = currentUserPath
            if (myPath != null) {
                phoneInvitesRequested = true
                phoneInvites = arrayListOf()
                val firestore = FirestoreProvider.getFirestore()
                val task = firestore.document(game.docPath + "/phinvites/" + myPath.id).get()
                task.addOnSuccessListener { success ->
                    if (success.exists()) {
                        @Suppress("UNCHECKED_CAST")
                        val pi = success.data as? Map<String, String>
                        // The map's values are the invited phone numbers; its keys are not used.
                        pi?.let { phoneInvites.addAll(it.values) }
                    }
                    // Clearing the flag before redrawing removes the loading row; only a
                    // successful read goes on to the contact lookup and the INVITED label update.
                    phoneInvitesRequested = false
                    requestContactsPermission()
                    updateInviteTabLabel()
                    updateTableAdapter()
                }.addOnFailureListener {
                    phoneInvitesRequested = false
                    updateTableAdapter()
                }
            }
        }

        ObserverRegistry.register(this, EventType.GAME_SNAP_UPDATE)
    }

    /**
     * The checked button decides the tab, but when the dropdown is visible and a position was
     * picked, selectedTab wins. An index outside tabStates, or a missing view, yields a fresh
     * PLAYING state that is not part of tabStates, so changes made to it are not kept.
     */
    fun getSelectedTabState(): PlayerState {
        if (isDetachedFromHost() || binding == null) return PlayerState(RosterMode.PLAYING)
        val group = playerTypeGroup
        val checkedButtonId = group.checkedButtonId
        var groupIndex = -1
        for ((i, kid) in group.children.withIndex()) {
            if (kid.id == checkedButtonId) {
                groupIndex = i
                break
            }
        }
        if (playerTypeInput.visibility == View.VISIBLE && selectedTab != -1)
            groupIndex = selectedTab
        return when {
            groupIndex in tabStates.indices -> tabStates[groupIndex]
            else -> PlayerState(RosterMode.PLAYING)
        }
    }

    /**
     * With buttons, the matching button is checked under ignoreCheckChange, and an index past the
     * last button changes nothing. With the dropdown, the position is stored and its label is
     * shown without filtering (setText with false) and highlighted.
     */
    fun selectTab(i: Int) {
        if (!usesDropdownTabs()) {
            val group = playerTypeGroup
            for ((index, button) in group.children.withIndex()) {
                if (index == i) {
                    ignoreCheckChange = true
                    group.check(button.id)
                    ignoreCheckChange = false
                    return
                }
            }
            return
        }
        selectedTab = i
        val adapter = (playerTypeInput.editText as? AutoCompleteTextView)?.adapter as? HighlightArrayAdapter
        if (adapter != null) {
            (adapter.getItem(selectedTab) as String?)?.let {
                (playerTypeInput.editText as? AutoCompleteTextView)?.setText(it, false)
            }
            adapter.selectedPosition = selectedTab
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 8 with RESULT_OK reloads the roster; other results are ignored.
        if (requestCode == 8 &&
            resultCode == Activity.RESULT_OK
        ) {
            reloadGame()
        }
    }

    /**
     * Empties game.attendees and clears phoneInvitesLoaded so the next loadRowsForTab queries the
     * attendees collection again. It also stops the refresh spinner and rebuilds the tabs on the
     * mode now shown. It requires a view, because of binding!!.
     */
    fun reloadGame() {
        menu?.clear()
        game.attendees = arrayListOf()
        phoneInvitesLoaded = false
        (binding!!.thirdView as SwipeRefreshLayout).isRefreshing = false
        rebuildTabs(getSelectedTabState().playerType)
    }

    /**
     * Null unless a Firebase user is signed in and SignInHelpers.userPath is set; the reference is
     * built from that path on each read.
     */
    private val currentUserPath: DocumentReference?
        get() {
            return if (FirebaseAuth.getInstance().currentUser != null && SignInHelpers.userPath != null)
                FirestoreProvider.getFirestore().document(SignInHelpers.userPath!!)
            else null
        }

    /**
     * Rebuilds tabs, queues and tab controls from scratch, then selects the tab whose mode is
     * selectedTab, or the first tab if that is null or no longer present, and loads its first
     * page. Every earlier PlayerState is dropped, so rows already loaded are fetched again.
     */
    fun rebuildTabs(selectedTab: RosterMode?) {
        val myPath = currentUserPath
        val iAmOnTheRoster = myPath != null && game.attendeePaths.contains(myPath.path)
        // Someone not on the roster is sent back to the root screen once sign-up is closed.
        if (!iAmOnTheRoster && game.isSignUpClosed(null)) {
            (activity as? MainActivity)?.popToRoot()
            return
        }
        clearMenu()
        tabStates = arrayListOf()
        playerTypeGroup.removeAllViews()
        // Resulting order: COACHING (when coaches exist), PLAYING, SPECTATING, INVITED, DECLINED,
        // SEEKING_INVITE, MY_TEAM. PLAYING and INVITED are always present, so there are at least
        // two tabs.
        tabs = arrayListOf(RosterMode.PLAYING)
        if (game.lessonCoaches.isNotEmpty())
            tabs.add(0, RosterMode.COACHING)
        if (game.spectators.isNotEmpty())
            tabs.add(RosterMode.SPECTATING)
        tabs.add(RosterMode.INVITED)
        if (game.declinees.isNotEmpty())
            tabs.add(RosterMode.DECLINED)
        // Invite requests are shown only to users who may invite, and then once the game has
        // started or someone has asked.
        if (canInviteMore()) {
            if (game.hasStarted() || game.askedForInvite.isNotEmpty()) tabs.add(RosterMode.SEEKING_INVITE)
        }
        if (game.hasDivision(null, true))
            tabs.add(RosterMode.MY_TEAM)

        // Dropdown labels, filled only when usesDropdownTabs is true.
        val playerTypes = arrayListOf<String>()
        for (k in tabs) {
            val aTabState = PlayerState(k)
            var countIn = 0
            var showState = true
            aTabState.players = arrayListOf()
            aTabState.index = 0
            when (k) {
                RosterMode.COACHING -> {
                    aTabState.queue = ArrayList(game.lessonCoaches)
                }

                RosterMode.PLAYING -> {
                    aTabState.queue = game.sortedAttendeePaths()
                    // When attendees or player counts are hidden from this user, the tab stays
                    // listed but has no rows and shows no count.
                    if (game.shouldHideAttendees(userDocument()?.path) ||
                        game.shouldHidePlayerCounts(userDocument()?.path)
                    ) {
                        aTabState.queue = arrayListOf()
                        aTabState.isHidden = true
                        showState = false
                    }
                    // The tab's count is confirmed players, not the queue length; a zero count
                    // falls back to the queue size below.
                    countIn = game.totalConfirmedPlayers()
                }

                RosterMode.SPECTATING -> {
                    aTabState.queue = ArrayList(game.spectators)
                }

                RosterMode.INVITED -> {
                    // Example: invitees [a, b, c, d] with game waitlist [c, a] give [c, a, b, d].
                    // Divisions are handled last to first, each list inserted at index 0, so the
                    // first division ends up nearest the front, and the game-level waitlist,
                    // inserted last, sits at the very front. With a coed split the women's list
                    // goes before the men's.
                    val invited = game.invitees.toMutableList()
                    // Waitlisted players are moved to the front, last division first
                    for (division in game.divisions.reversed()) {
                        if (division.coedSplit) {
                            invited.removeAll { item -> item in division.maleWaitlistPaths }
                            invited.removeAll { item -> item in division.womanWaitlistPaths }
                            invited.addAll(0, division.maleWaitlistPaths)
                            invited.addAll(0, division.womanWaitlistPaths)
                            continue
                        }
                        invited.removeAll { item -> item in division.waitlistPaths }
                        invited.addAll(0, division.waitlistPaths)
                    }
                    if (game.coedSplit) {
                        invited.removeAll { item -> item in game.mWaitlist }
                        invited.removeAll { item -> item in game.wWaitlist }
                        invited.addAll(0, game.mWaitlist)
                        invited.addAll(0, game.wWaitlist)
                    } else {
                        invited.removeAll { item -> item in game.waitlist }
                        invited.addAll(0, game.waitlist)
                    }
                    aTabState.queue = invited
                    if (game.shouldHideInvitees(currentUserPath?.path)) {
                        aTabState.queue = arrayListOf()
                        aTabState.isHidden = true
                        showState = false
                    }
                }

                RosterMode.DECLINED -> {
                    aTabState.queue = ArrayList(game.declinees)
                }

                RosterMode.SEEKING_INVITE -> {
                    aTabState.queue = ArrayList(game.askedForInvite)
                }

                RosterMode.MY_TEAM -> {
                    aTabState.queue = ArrayList(buildPlayerList())
                    countIn = getMyTeamMembers().size
                }
            }
            tabStates.add(aTabState)
            // With showState the label is the mode's string form plus the count in parentheses, so
            // three spectators give the SPECTATING label with (3); hidden tabs show the mode
            // alone.
            if (countIn == 0)
                countIn = aTabState.queue.size
            val itemText =
                when {
                    showState -> "$k ($countIn)"
                    else -> "$k"
                }
            // In dropdown mode the label goes to the adapter list and no button is made for the
            // tab.
            if (usesDropdownTabs()) {
                playerTypes.add(itemText)
                continue
            }
            val group = playerTypeGroup
            val button = layoutInflater.inflate(R.layout.single_attendee_tab, null) as MaterialButton
            button.text = itemText
            group.addView(button)
        }

        // Only one of the two tab controls is visible; getSelectedTabState uses that visibility to
        // decide which one holds the selection.
        playerTypeInput.visibility = if (usesDropdownTabs()) View.VISIBLE else View.INVISIBLE
        playerTypeGroup.visibility = if (usesDropdownTabs()) View.INVISIBLE else View.VISIBLE
        if (usesDropdownTabs()) {
            val adapter = HighlightArrayAdapter(
                requireContext(), playerTypes
            )
            (playerTypeInput.editText as? AutoCompleteTextView)?.setAdapter(
                adapter
            )
            playerTypeInput.requestFocus()
        }

        // Tab modes are unique in tabs, so at most one state matches.
        if (selectedTab != null) {
            var found = false
            tabStates.forEachIndexed { index, state ->
                if (state.playerType == selectedTab) {
                    selectTab(index)
                    found = true
                    return@forEachIndexed
                }
            }
            if (!found)
                selectTab(0)
        } else selectTab(0)

        // Loads the first page of the newly selected tab.
        loadRowsForTab()
    }

    /** A game load is running (a failed load clears it). */
    var loading = false

    /** Ends the pull-to-refresh spinner. */
    fun hideProgress() {
        (binding?.thirdView as? SwipeRefreshLayout)?.isRefreshing = false
    }

    /** Redraws the tab labels' counts. */
    fun updateAttendees() = updateInviteTabLabel()

    /** Redraws the selected tab's rows. */
    fun refreshViews() = updateTableAdapter()

    /**
     * Rewrites only the INVITED label, counting invitees with the game-level waitlist merged in,
     * plus phone invites. Example: 5 invitees, 2 of them also on a 3-entry waitlist, give 3 + 3 =
     * 6, and with 2 phone invites the label shows 8. Nothing changes when the tab is absent or
     * hidden.
     */
    fun updateInviteTabLabel() {
        if (isDetachedFromHost() || binding == null) return
        val index = tabStates.indexOfFirst { it.playerType == RosterMode.INVITED }
        if (index == -1 || tabStates[index].isHidden) return

        val filtered = game.invitees.toMutableList()
        filtered.removeAll { item -> item in game.waitlist }
        filtered.addAll(0, game.waitlist)
        val newLabel =
            "${RosterMode.INVITED} (${filtered.size + phoneInvites.size})"
        if (usesDropdownTabs()) {
            val adapter = (playerTypeInput.editText as? AutoCompleteTextView)?.adapter as? HighlightArrayAdapter
            // The entry at the tab's index is replaced in place, and the shown text is updated too
            // when INVITED is the current tab.
            adapter?.remove(adapter.getItem(index))
            adapter?.insert(newLabel, index)
            if (getSelectedTabState().playerType == RosterMode.INVITED)
                (playerTypeInput.editText as? AutoCompleteTextView)?.let {
                    it.setText(newLabel, false)
                }
        } else {
            (playerTypeGroup.getChildAt(index) as? MaterialButton)?.text =
                newLabel
        }
    }

    /**
     * Team members first, then team invitees, then team decliners, each path once; before
     * inviteLists is loaded this is just the team members.
     */
    fun buildPlayerList(): MutableList<String> {
        val totalPlayers = getMyTeamMembers().toMutableList()
        inviteLists?.let { table ->
            totalPlayers.addAll(
                table.invitees.filter { player ->
                    !totalPlayers.contains(player)
                })
            totalPlayers.addAll(
                table.declinees.filter { player ->
                    !totalPlayers.contains(player)
                })
        }
        return totalPlayers
    }

    /**
     * Players listed on the current user's attendee record, or empty when findAttendee finds no
     * record.
     */
    fun getMyTeamMembers(): List<String> {
        val myUserPath = currentUserPath
        val members = game.findAttendee(myUserPath?.path)?.players ?: emptyList()

        return members
    }

    /**
     * False when no user is signed in; otherwise the game decides.
     */
    fun canInviteMore(): Boolean {
        val myUserPath = currentUserPath ?: return false
        return game.canInvite(myUserPath.path)
    }

    /**
     * Builds the list in this order: one PLAYER item per loaded player, a LOADING item while the
     * tab is busy or phone invites are being read, PHONE_INVITE items on the INVITED tab, then
     * HEADER items inserted among them. An EMPTY_MESSAGE item is added only if nothing else was.
     */
    fun updateTableAdapter() {
        if (binding == null) return

        val tabState = getSelectedTabState()
        val list = tabState.players.map {
            RosterAdapterBase.ListItem(
                RosterAdapterBase.ItemKind.PLAYER
            ).apply {
                player = it as PlayerProfile?
            }
        }.toMutableList()
        list.apply {
            if (tabState.isBusy || phoneInvitesRequested) {
                add(RosterAdapterBase.ListItem(RosterAdapterBase.ItemKind.LOADING))
            }
            if (tabState.playerType == RosterMode.INVITED)
                addAll(phoneInvites.map {
                    RosterAdapterBase.ListItem(
                        RosterAdapterBase.ItemKind.PHONE_INVITE
                    ).apply {
                        phoneNumber = it
                    }
                })
            if (!tabState.isBusy)
                // A header for player index p goes at p plus the number of headers already
                // inserted, the layout adjustIndexForHeaders undoes. Example: headers at 0 and 3
                // land at positions 0 and 4; a position past the end is clamped to the list size,
                // so the header is appended. Headers are left out while the tab is busy.
                tabState.games.forEachIndexed { index, pair ->
                    add(Math.min(pair.first + index, size),
                        RosterAdapterBase.ListItem(RosterAdapterBase.ItemKind.HEADER).apply {
                            divisionName = pair.second
                        })
                }
            if (isEmpty())
                add(RosterAdapterBase.ListItem(RosterAdapterBase.ItemKind.EMPTY_MESSAGE))
        }
        @Suppress("UNCHECKED_CAST")
        (tableView.adapter as? ListAdapter<RosterAdapterBase.ListItem, *>)?.submitList(list)
    }

    /**
     * Loads the next page of the selected tab. When the tab state reports isActive, it first makes
     * sure game.attendees is loaded, then sorts the queue and builds gender headers until the tab
     * is ready; INVITED and MY_TEAM build their own headers. An empty queue ends loading;
     * otherwise up to pageSize paths are fetched and their players appended.
     */
    fun loadRowsForTab() {
        val tabState = getSelectedTabState()
        if (tabState.index == -1 || tabState.isBusy)
            return

        val kind = tabState.playerType
        if (tabState.isActive) {
            // The attendees query runs once per load (reloadGame clears phoneInvitesLoaded).
            // phoneInvitesLoaded is set when it completes, whether it succeeded or failed, and the
            // follow-up loadRowsForTab then passes this block.
            if (!phoneInvitesLoaded && game.attendees.isEmpty()) {
                // Flags the first tab, and the second when it is SPECTATING, as waiting for
                // attendees before the query starts.
                tabStates[0].awaitingAttendees = true
                if (tabStates[1].playerType == RosterMode.SPECTATING)
                    tabStates[1].awaitingAttendees = true
                FirestoreProvider.getFirestore().collection(game.docPath + "/attendees").get()
                    .addOnCompleteListener { task ->
                        phoneInvitesLoaded = true
                        if (task.isSuccessful)
                            game.attendees = ArrayList(task.result.documents.map { Attendee(it) })
                        for (state in tabStates)
                            state.awaitingAttendees = false
                        loadRowsForTab()
                    }
                return
            }
            // The sort and headers are redone on each page until the page that reaches the end of
            // the queue has returned.
            if (!tabState.isReady) {
                tabState.games = arrayListOf()
                attendeesById.clear()
                for (a in game.attendees) {
                    attendeesById[a.playerName] = a
                }
                val originalOrder = tabState.queue.toList()
                // true when every division splits its waitlist by gender
                val genderSplit = game.coedSplit && game.divisions.all { d -> d.coedSplit }
                val coed = game.genderType == Gender.COED && genderSplit
                // Paths without an attendee record, and an organizer who is not found, count as
                // male.
                val organizerIsMale = attendeesById[game.organization]?.isMale ?: true
                // Only a coed game reorders: players of the organizer's gender come first, and
                // ties keep the order the queue had before sorting. Example: queue [w1, m1, w2,
                // m2] with a male organizer becomes [m1, m2, w1, w2].
                tabState.queue.sortWith(Comparator { first, second ->
                    val firstMale = attendeesById[first]?.isMale ?: true
                    val secondMale = attendeesById[second]?.isMale ?: true
                    if (coed && firstMale != secondMale) {
                        if (firstMale == organizerIsMale) -1 else 1
                    } else {
                        originalOrder.indexOf(first) - originalOrder.indexOf(second)
                    }
                })
                // A header is added at index 0 and at each change of gender. Example: maxPlayers
                // 20 and mPlayerCount 7 give "MEN (7/10)" at the first man; paths with no attendee
                // record get "NOT SPECIFIED".
                if (kind == RosterMode.PLAYING && genderSplit && tabState.queue.isNotEmpty()) {
                    var lastGender: Boolean? = null
                    for (index in 0 until tabState.queue.size) {
                        val isMale = attendeesById[tabState.queue[index]]?.isMale
                        if (isMale != lastGender || index == 0) {
                            val text = if (isMale != null) {
                                val label = if (isMale) "MEN" else "WOMEN"
                                val half = game.maxPlayers / 2
                                val count = if (isMale) game.mPlayerCount else game.wPlayerCount
                                "$label ($count/$half)"
                            } else "NOT SPECIFIED"
                            tabState.games.add(Pair(index, text))
                            lastGender = isMale
                        }
                    }
                }
            }
        } else if (kind == RosterMode.INVITED) {
            // Headers assume the waitlists sit at the front of the queue in the order of these
            // calls; each call returns how many paths its waitlist covers, so the next header
            // starts after them. Example: a coed list with 2 women and 3 men gives the WOMEN
            // header at 0, the MEN header at 2, and "NOT ON WAITLIST" at 5.
            tabState.games = arrayListOf()
            var offset = addWaitlistHeaders(-1234, tabState, 0)
            for (division in game.divisions) {
                offset += addWaitlistHeaders(division.divisionId, tabState, offset)
            }
            // The closing header is added only when some waitlist took rows.
            if (offset > 0)
                tabState.games.add(
                    Pair(
                        offset,
                        "NOT ON WAITLIST"
                    )
                )
        } else if (kind == RosterMode.MY_TEAM) {
            // The first visit starts the teaminvites read and returns without loading rows. The
            // read's continuation fills inviteLists, with empty lists on failure, and calls this
            // method again. A user with no attendee record starts no read, so this tab loads no
            // rows for them.
            if (inviteLists == null) {
                val team = game.findAttendee(currentUserPath?.path)
                if (team != null) {
                    val firestore = FirestoreProvider.getFirestore()
                    teamInvitesSent = true
                    firestore.document(
                        game.docPath + "/teaminvites/" + team.teamId
                    ).get()
                        .continueWith { task ->
                            teamInvitesSent = false
                            val snapshot = if (task.isSuccessful) task.result else null
                            @Suppress("UNCHECKED_CAST")
                            val invites = snapshot?.get("invites") as? List<String> ?: listOf()
                            @Suppress("UNCHECKED_CAST")
                            val declines = snapshot?.get("declines") as? List<String> ?: listOf()
                            inviteLists = InviteStatus(invites, declines)
                            loadRowsForTab()
                        }
                }
                return
            }
            // Among queue paths that are not attendees, a single INVITED header marks the first
            // invitee and a DECLINED header marks the first decliner, after which the scan stops.
            tabState.games = arrayListOf()
            for (i in tabState.queue.indices) {
                if (tabState.queue[i] !in game.attendeePaths) {
                    if (tabState.queue[i] in inviteLists!!.invitees) {
                        if (tabState.games.isEmpty()) tabState.games.add(Pair(i, "INVITED"))
                    } else if (tabState.queue[i] in inviteLists!!.declinees) {
                        tabState.games.add(Pair(i, "DECLINED"))
                        break
                    }
                }
            }
        }
        // An empty queue sets index -1, which makes later calls return at once, and schedules a
        // redraw that shows the empty message.
        if (tabState.queue.isEmpty()) {
            tabState.index = -1
            scheduleRefresh()
            return
        }
        // Example: a 60-path queue at index 25 fetches paths 25 to 49, moves index to 50 and is
        // not the last fetch; the next call fetches 50 to 59 and sets lastFetch.
        val endCount = (tabState.index + pageSize).coerceAtMost(tabState.queue.size)
        val sublist = tabState.queue.subList(tabState.index, endCount)
        tabState.count = sublist.size
        tabState.index += tabState.count
        val lastFetch = endCount == tabState.queue.size
        val currentIndex = tabState.index
        PlayerRepository.fetchPlayers(
            sublist
        ) { result, _ ->
            if (result != null) {
                for (i in result.indices) {
                    // currentIndex - result.size is the page's start in the queue, so each fetched
                    // key overwrites its path in place and the players are appended in order.
                    // Example: index 50 after a 25-path page writes keys to positions 25 to 49.
                    tabState.queue[currentIndex - result.size + i] = result[i].key
                    tabState.players.add(result[i].value)
                }
            }
            // The tab is marked ready only after the page that reaches the end of the queue
            // returns. Sorting and header building then stop for this tab. The page is no longer
            // loading (count 0, as ResultCallbackLambda clears it).
            tabState.count = 0
            tabState.isReady = lastFetch
            if (tabState.isReady && tabState.playerType == RosterMode.INVITED) {
                updateInviteTabLabel()
            }
            updateTableAdapter()
        }
        // Redraws at once so the loading row shows while the page is fetched.
        if (tabState.isBusy) updateTableAdapter()
    }

    /**
     * Coalesces redraw requests into one updateTableAdapter call posted 5 ms later on the main
     * looper; requests made while one is pending are dropped.
     */
    fun scheduleRefresh() {
        if (refreshPending) return
        refreshPending = true
        Handler(Looper.getMainLooper()).postDelayed({
            refreshPending = false
            updateTableAdapter()
        }, 5)
    }

    /**
     * Opens the reorderable list for one waitlist: the division's full list, or its men's or
     * women's list when isMale is given. A disabled waitlist or an empty list shows a message
     * instead. The ids and labels are written into the list's arguments when PlayerRepository
     * returns names, while the push happens right after the fetch starts.
     */
    fun showAdjustWaitlist(teamId: Int?, isMale: Boolean?) {
        if (!game.waitlistOn) {
            MessageDialog.newInstance(
                "Waitlist is not enabled. You can enable it if you edit the event.",
                "Adjust Waitlist"
            ).show(parentFragmentManager, "epf_wne")
            return
        }
        val frag = ReorderableListFragment()
        frag.arguments = bundleOf(
            Pair("BV_TAG", "adjwtlst"),
            Pair("BV_VTIT", "Adjust Waitlist"),
            Pair("BV_CAN_REORDER", true),
            Pair("BV_CAN_DELETE", true)
        )
        frag.includeNumbers = true
        val teamWaitlist =
            game.findDivision(teamId)
        // teamId is resolved through game.findDivision; a division that is not found gives an
        // empty list and so the empty message.
        var playerList = teamWaitlist?.waitlistPaths ?: listOf()
        if (isMale != null)
            playerList =
                if (isMale) teamWaitlist?.maleWaitlistPaths
                    ?: listOf() else teamWaitlist?.womanWaitlistPaths
                    ?: listOf()
        if (playerList.isEmpty()) {
            MessageDialog.newInstance("The waitlist is empty.", "Adjust Waitlist")
                .show(parentFragmentManager, "epf_nwp")
            return
        }
        lastWaitlistGender = isMale
        lastWaitlistTeamId = teamId
        PlayerRepository.fetchPlayers(
            playerList
        ) { _, names ->
            val bundle =
                frag.arguments
                    ?: Bundle()
            bundle.putStringArrayList(
                "BV_ITEM_IDS", ArrayList(playerList)
            )
            bundle.putStringArrayList(
                "BV_ITEM_LABELS", names
            )
            frag.arguments = bundle
        }
        (activity as? NavigationActivity)?.pushFragment(frag)
    }

    /**
     * Builds the waitlist menu entries for the division findDivision returns for teamId. The
     * bracketed name prefix appears only when the game has divisions and one is found. Example: a
     * split division named A gives "[A] Adjust Men's Waitlist" and "[A] Adjust Women's Waitlist".
     * The split setting falls back to the game's when no division is found.
     */
    fun getMenuItems(teamId: Int?): ArrayList<Pair<String, () -> Unit>> {
        val items = arrayListOf<Pair<String, () -> Unit>>()
        val division = game.findDivision(teamId)
        val prefix =
            if (game.hasDivisions() && division != null) "[" + division.name + "] " else ""
        val split = division?.coedSplit ?: game.coedSplit
        if (split) {
            items.add(Pair<String, () -> Unit>(prefix + "Adjust Men's Waitlist", { showAdjustWaitlist(teamId, true) }))
            items.add(Pair<String, () -> Unit>(prefix + "Adjust Women's Waitlist", { showAdjustWaitlist(teamId, false) }))
        } else {
            items.add(Pair<String, () -> Unit>(prefix + "Adjust Waitlist", { showAdjustWaitlist(teamId, null) }))
        }
        return items
    }

    /**
     * Adds this waitlist's section headers to tabState.games starting at offset and returns how
     * many rows they cover. It returns 0 when the waitlist is off, the division is not found or
     * its waitlist is empty. With a coed split the women's header comes first and the men's
     * follows after the women's rows; each is skipped when its list is empty.
     */
    fun addWaitlistHeaders(
        teamId: Int,
        tabState: PlayerState,
        offset: Int
    ): Int {
        var subOffset = offset
        if (!game.waitlistOn) return 0
        val teamWaitlist =
            game.findDivision(teamId) ?: return 0
        val waitlistSize = teamWaitlist.waitlistPaths.size
        if (waitlistSize <= 0) return 0
        val divisionMsg =
            if (game.hasDivisions()) " [" + teamWaitlist.name + "]" else ""
        val totalChange = if (teamWaitlist.coedSplit) {
            val mWaitlistSize = teamWaitlist.maleWaitlistPaths.size
            val wWaitlistSize = teamWaitlist.womanWaitlistPaths.size
            if (teamWaitlist.womanWaitlistPaths.isNotEmpty())
                tabState.games.add(
                    Pair(
                        subOffset,
                        "ON WAITLIST$divisionMsg (WOMEN)"
                    )
                )
            subOffset += wWaitlistSize
            if (teamWaitlist.maleWaitlistPaths.isNotEmpty())
                tabState.games.add(
                    Pair(
                        subOffset,
                        "ON WAITLIST$divisionMsg (MEN)"
                    )
                )
            mWaitlistSize + wWaitlistSize
        } else {
            tabState.games.add(
                Pair(
                    subOffset,
                    "ON WAITLIST$divisionMsg"
                )
            )
            waitlistSize
        }
        return totalChange
    }

    /**
     * Closes any open roster dialog first so only one is tracked. No attendee opens
     * GamePlayerFragment with the game alone; create with an attendee opens it for that attendee;
     * otherwise AttendeeRemoveFragment, typed as a GamePlayerFragment, opens for that attendee.
     * Results come back through resultListener.
     */
    fun openEditDialog(attendee: Attendee?, create: Boolean) {
        dialogFragment?.dismiss()
        val dialog: GamePlayerFragment
        if (attendee == null) {
            dialog = GamePlayerFragment()
            dialog.arguments = bundleOf(
                Pair("BV_GAME", game)
            )
        } else if (create) {
            dialog = GamePlayerFragment()
            dialog.arguments = bundleOf(
                Pair("BV_GAME", game),
                Pair("BV_ATTDEE", attendee)
            )
        } else {
            dialog = AttendeeRemoveFragment()
            dialog.arguments = bundleOf(
                Pair("BV_GAME", game),
                Pair("BV_ATTDEE", attendee)
            )
        }
        dialog.show(parentFragmentManager, "bring_edit")
        dialogFragment = dialog
    }

    /**
     * Only snapshots of this same game are applied, and the tab shown stays selected; since
     * rebuildTabs recreates every tab state, rows reload from the first page.
     */
    override fun onResult(type: EventType, map: Map<String, Any?>?) {
        if (type == EventType.GAME_SNAP_UPDATE) {
            val lastUpdate = map?.get("game")
            if (lastUpdate is Event && lastUpdate.docPath == game.docPath) {
                game = lastUpdate
                arguments?.putParcelable("BV_GAME", game)
                rebuildTabs(getSelectedTabState().playerType)
            }
        }
    }

    /**
     * Each picked contact with a name and number is compared with the phone invites. When the
     * number parses for the device's country and its international format exactly equals an
     * invite, the name is cached under that invite. A redraw follows.
     */
    override fun onValues(pickerState: HashMap<*, *>?) {
        if (pickerState == null) return
        for (state in pickerState.values.filterIsInstance<PickerState>()) {
            val name = state.title
            val number = state.subtitle
            if (name != null && number != null) {
                // matches stays true when phoneInvites is empty; otherwise it is true only if some
                // invite loosely matches the number.
                var matches = true
                for (phone in phoneInvites) {
                    matches = PhoneMatch.looselyMatches(number, phone)
                    if (matches) break
                }
                if (matches)
                    // Numbers the phone library cannot parse are skipped.
                    try {
                        val neophone = PhoneNumberUtil.getInstance()
                            .parse(number, Locale.getDefault().country)
                        val formatted =
                            PhoneNumberUtil.getInstance()
                                .format(neophone, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
                        if (formatted in phoneInvites)
                            ResultCache.cache[formatted] = name
                    } catch (_: NumberParseException) {
                    }
            }
        }
        scheduleRefresh()
    }

    /**
     * Returns early when there is no activity or when every invite already has a cached name,
     * which includes having no invites. Past that point the contact loader is created, but its
     * loaders start only when READ_CONTACTS is already granted.
     */
    fun requestContactsPermission() {
        if (activity == null) return
        if (phoneInvites.all { phone -> ResultCache.cache[phone] != null }) return
        val hostActivity = requireActivity() as j.HostActivity
        val helper = ContactLookupLoader(hostActivity, this)
        contactsHelper = helper
        val activityRef = helper.activityRef
        if (activityRef != null) {
            val refActivity = activityRef.get()
            if (refActivity != null && ContextCompat.checkSelfPermission(
                    refActivity,
                    Manifest.permission.READ_CONTACTS
                ) == PackageManager.PERMISSION_GRANTED
            )
                contactsHelper?.initLoaders()
        }
    }

    /**
     * Three or more tabs switch to the dropdown; since PLAYING and INVITED are always present, any
     * optional tab does so.
     */
    fun usesDropdownTabs(): Boolean {
        return tabs.size >= 3
    }

    companion object {
        // Maps a list position to a player index; header rows give negative values
        fun adjustIndexForHeaders(
            itemIndex: Int,
            tabState: PlayerState
        ): Int {
            // headerIndex works out to headersFound + header.first, the list position of that
            // header. Example with headers at player indices 0 and 3, shown at positions 0 and 4:
            // position 0 returns -1, 1 returns 0, 4 returns -2 and 5 returns 3. While the tab is
            // busy, positions are returned unchanged, matching updateTableAdapter, which inserts
            // no headers then.
            if (!tabState.isBusy) {
                var position = itemIndex
                var headersFound = 0
                for (header in tabState.games) {
                    val headerIndex =
                        itemIndex - position + header.first
                    if (itemIndex == headerIndex) {
                        return -headersFound - 1
                    }
                    if (itemIndex < headerIndex) {
                        break
                    }
                    position--
                    ++headersFound
                }
                return position
            }
            return itemIndex
        }
    }
}
