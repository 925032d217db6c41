/*
 * Shows a division's team entries as a reorderable list and sends the chosen seed order to the
 * tournament backend. onCreate reads the Game, division id and edit type from the arguments, and
 * loadParticipants sorts the division's entries into participants, which the list adapter, drag
 * callback and gender filter all read. Snapshot updates reach onResult and replace game, but only
 * while no save is under way and the save button is hidden, so a local reorder is not overwritten.
 * saveSeeding hides the save button, shows the loading layout and posts the ordered team ids,
 * while refreshPending and updatingToggle coordinate delayed loading and programmatic toggle
 * changes.
 */
package app.tournament

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.jalrivik.ResultEvent as EventType
import app.jalrivik.ResultListener as IResultListener
import app.jalrivik.ObserverRegistry
import app.jalrivik.PagedLoader
import app.jalrivik.TournamentApi
import app.binding.SearchListBinding
import app.dispatch.SignInHelpers
import app.firebase.FirestoreProvider
import app.forms.getFirebaseAuth
import app.fragments.FragmentResultBus
import app.model2.Gender
import app.model2.Game
import app.model2.TeamEntry
import app.model2.TournamentData
import app.model2.TournamentStatus
import app.fenvotro.MapUtils
import app.views.ViewLookup as ViewFinder
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup

/**
 * Implements the result listener so ObserverRegistry can deliver GAME_SNAP_UPDATE events to
 * onResult.
 */
open class ParticipantsSeedingFragment : BaseFragment3(), IResultListener {

    /**
     * Null before onCreateView and after onDestroyView; the getters that use binding!! must only
     * run while the view exists.
     */
    var binding: SearchListBinding? = null
    lateinit var game: Game

    /**
     * Assigned in onViewCreated, so refreshList must not run before the view is created.
     */
    lateinit var chunkedLoadHelper: PagedLoader
    /**
     * Handles the fragment results registered in loadData for both the teamEntryEdit and
     * addteammanuallyfrag keys.
     */
    val containsVideoPreferenceEntry = ResultListenerLambda(this, 2)

    lateinit var editType: EditType
    /** Opened without edit rights (EditType.None): team rows do nothing. */
    val isLocked: Boolean get() = editType == EditType.None
    /**
     * The current seed order; saveSeeding sends the team ids in exactly this order.
     */
    var participants: MutableList<TeamEntry> = ArrayList()
    val extras = LinkedHashMap<String, Any>()
    /**
     * Null when the BV_DID argument is -1 or absent.
     */
    var divisionId: Int? = null
    /**
     * Null means no gender filter, so getFilteredParticipants returns every participant.
     */
    var gender: Gender? = null
    var selectedIndex = -1
    /**
     * While true, onResult ignores snapshot updates.
     */
    var busy = false

    /**
     * Set by scheduleRefresh and cleared by refreshList; the delayed check shows the loading
     * layout only while it is still set.
     */
    var refreshPending = false
    /**
     * True only while updateGenderTab checks a toggle button in code.
     */
    var updatingToggle = false

    /**
     * The division's coedSplit wins; the game's value is used when no division is found or the
     * division's flag is null.
     */
    fun isTeamsEnabled(): Boolean {
        return game.findDivision(divisionId)?.coedSplit
            ?: game.coedSplit
    }

    fun getGenderSelectTab(): MaterialButtonToggleGroup {
        // The binding's emptyView slot holds the gender toggle group.
        return binding!!.emptyView as MaterialButtonToggleGroup
    }

    fun getSaveButton(): MaterialButton {
        // The binding's swipeLayout slot holds the save button, whose visibility marks an unsaved
        // reorder.
        return binding!!.swipeLayout as MaterialButton
    }

    fun getRecyclerView(): RecyclerView {
        // Without a binding, a new unattached RecyclerView is returned, so callers such as
        // refreshList see a null adapter.
        return (binding?.contentView as RecyclerView?)
            ?: RecyclerView(Activity(), null)
    }

    /**
     * Rebuilds the menu; items are added only when the division is not HISTORY, the current user
     * is invited and editType is not None.
     */
    final override fun clearMenu() {
        super.clearMenu()
        val status = game.getDivisionTournamentStatus(this.divisionId)

        if (status === TournamentStatus.HISTORY) {
            return
        }

        // userDoc is null when nobody is signed in or no user document path is known, and
        // isInvited then receives null.
        val userDoc = if (getFirebaseAuth().currentUser != null && SignInHelpers.userDocPath != null) {
            FirestoreProvider.getFirestore().b(SignInHelpers.userDocPath!!)
        } else {
            null
        }
        if (game.isInvited(userDoc?.g())) {
            when (editType) {
                EditType.None -> {
                    return
                }

                else -> {}
            }

            addToCurrentMenu("Manually Edit", DivisionMenuAction(this, 0))
            addReseedItems()
            if (canEditParticipants()) {
                // A team size of 1 labels the item "Add Participant"; any other size gives "Add
                // Team".
                val entries =
                    if (getDivision()?.teamEntrySize == 1) "Add Participant" else "Add Team"
                addToCurrentMenu(entries, DivisionMenuAction(this, 1))
            }
            if (canEditParticipants()) {
                // The auto-add item appears only for test events.
                if (game.testEvent) {
                    addToCurrentMenu(
                        "(TEST) Auto-Add Teams",
                        DivisionMenuAction(this, 2)
                    )
                }
            }
        }
    }

    /**
     * Subclasses may return false to drop the add items from the menu.
     */
    open fun canEditParticipants(): Boolean {
        return true
    }

    /**
     * All three items stay in the overflow; TournamentMenuListener ids 1, 2 and 3 tell their
     * handlers apart.
     */
    open fun addReseedItems() {
        val reseedRecommended = menu?.add("Re-seed by recommended (beta)")
        val reseedTime = menu?.add("Re-seed by join time")
        val reseedRandom = menu?.add("Re-seed randomly")

        reseedRecommended?.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)
        reseedTime?.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)
        reseedRandom?.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)

        reseedRecommended?.setOnMenuItemClickListener(TournamentMenuListener(this, 1))
        reseedTime?.setOnMenuItemClickListener(TournamentMenuListener(this, 2))
        reseedRandom?.setOnMenuItemClickListener(TournamentMenuListener(this, 3))
    }

    /**
     * False for HISTORY divisions; otherwise true only while the save button is hidden.
     */
    open fun isSaveEnabled(): Boolean {
        val status = game.getDivisionTournamentStatus(this.divisionId)

        if (status === TournamentStatus.HISTORY) {
            return false
        }

        return getSaveButton().visibility != View.VISIBLE
    }

    override fun getScreenTitle(): String {
        return "Participants & Seeding"
    }

    final override fun onResult(eventType: EventType, fields: Map<String, Any>?) {
        when (eventType) {
            EventType.GAME_SNAP_UPDATE -> {
                // A visible save button means an unsaved reorder, so the incoming snapshot is
                // skipped to keep the local order.
                if (busy || binding != null && getSaveButton().visibility == View.VISIBLE) return
                val data = fields?.get("game")
                // Only a snapshot of the same game document is accepted.
                if (data is Game && data.docPath == this.game.docPath) {
                    game = data
                    // Storing the new game in the arguments lets a recreated fragment's onCreate
                    // start from it.
                    arguments?.putParcelable("BV_GAME", game)
                    binding?.let {
                        updateGenderTab()
                        // The save button is hidden at this point, so the list reloads its entries
                        // from the new game.
                        refreshList(getSaveButton().visibility != View.VISIBLE)
                        clearMenu()
                    }
                }
            }

            else -> {

            }
        }
    }

    final override fun loadData() {
        FragmentResultBus.setFragmentResultListener(this, "teamEntryEdit") { k, b -> containsVideoPreferenceEntry(k, b) }
        FragmentResultBus.setFragmentResultListener(this, "addteammanuallyfrag") { k, b -> containsVideoPreferenceEntry(k, b) }
    }

    fun loadParticipants() {
        // Replaces any local order with a fresh list sorted by DealComparator(5); getDivision()
        // must not be null.
        participants = getDivision()!!.teamEntries.sortedWith(
            DealComparator(
                5
            )
        ).toMutableList()
    }

    /**
     * Clears a pending refresh and hides the loading layout, optionally reloads participants,
     * redraws every row and resets the paged loader.
     */
    open fun refreshList(fromCache: Boolean) {
        if (refreshPending) {
            refreshPending = false
            setLayoutVisible(false)
        }
        if (fromCache) {
            loadParticipants()
        }

        val adapter = getRecyclerView().adapter
        adapter?.notifyDataSetChanged()
        chunkedLoadHelper.reset()
    }

    /**
     * Hides the save button and shows the loading layout, so the menu is cleared until a callback
     * answers.
     */
    open fun saveSeeding() {
        getSaveButton().visibility = View.GONE
        setLayoutVisible(true)

        var gamePath = game.docPath
        // Example: participants ordered A, C, B send seedingList [A.teamId, C.teamId, B.teamId].
        val data = mutableMapOf("gamePath" to gamePath,
            "seedingList" to participants.map { it.teamId }
        )

        // divisionId is added only when non-null.
        divisionId?.let { MapUtils.putValue(it, data, "divisionId") }

        // ResultCallback2 ids 6 and 7 handle success and failure.
        TournamentApi.sendRequest(
            "tournaments-saveSeeding", data,
            onSuccess = ResultCallback2(this, 6),
            onFailure = ResultCallback2(this, 7)
        )
    }

    fun setLayoutVisible(visible: Boolean) {
        val visibility = if (visible) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // secondaryView holds the loading layout.
        val reasonBox: ConstraintLayout = binding!!.secondaryView as ConstraintLayout
        // Returning when nothing changes keeps the menu from being cleared or rebuilt again.
        if (reasonBox.visibility == visibility) return

        reasonBox.visibility = visibility
        if (visible) {
            // No menu actions while loading; hiding the layout restores them through clearMenu.
            menu?.clear()
        } else {
            clearMenu()
        }
    }

    fun getDivision(): TournamentData? {
        return game.getDivision(this.divisionId)
    }

    open fun updateGenderTab() {
        // The tab shows only for coed-split divisions where the admin does not form teams.
        val visibility =
            if (((isTeamsEnabled()) &&
                        (!(getDivision() != null &&
                                (getDivision()?.adminFormsTeams == true))))
            ) View.VISIBLE
            else View.GONE

        // The gender is recomputed only when the tab's visibility flips.
        if (getGenderSelectTab().visibility == visibility) return

        getGenderSelectTab().visibility = visibility
        gender = if (this.isTeamsEnabled()) {
            if (gender == null) {
                val div = getDivision()

                // True when the signed-in user's entry in the division has isMale false; the
                // default gender is then WOMENS, otherwise MENS.
                val isMensActive = if (div != null) {
                    val userDoc = if (getFirebaseAuth().currentUser != null && SignInHelpers.userDocPath != null) {
                        FirestoreProvider.getFirestore().b(SignInHelpers.userDocPath!!)
                    } else {
                        null
                    }
                    div.findEntryContainingMatch(userDoc?.g())?.isMale == false
                } else {
                    false
                }

                if (isMensActive) Gender.WOMENS else Gender.MENS
            } else {
                gender
            }
        } else {
            null
        }

        if (getGenderSelectTab().visibility == View.VISIBLE) {
            // updatingToggle marks this check as coming from code rather than from the user.
            updatingToggle = true
            getGenderSelectTab().check(
                if (this.gender === Gender.MENS) binding!!.titleText.id
                else
                    binding!!.progressView.id
            )
            updatingToggle = false
        }
    }

    fun getFilteredParticipants(): List<TeamEntry> {
        // MENS keeps entries with isMale true, WOMENS keeps isMale false, and a null gender
        // returns participants itself.
        return gender?.let { g -> participants.filter { it.isMale == (g === Gender.MENS) }; }
            ?: participants
    }

    fun scheduleRefresh() {
        refreshPending = true

        // Show the loading layout if the refresh has not arrived by then.
        val handler = Handler(Looper.getMainLooper())
        // After 300 ms the loading layout shows if no refresh has come; the binding check skips
        // this when the view is gone.
        handler.postDelayed({
            if (refreshPending && binding != null) setLayoutVisible(true)
        }, 300)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing BV_GAME argument makes this cast throw.
        game = arguments?.getParcelable<Game>("BV_GAME") as Game
        val integer = arguments?.getInt("BV_DID", -1)
        this.divisionId = if ((integer == -1)) {
            null
        } else {
            integer
        }
        // A missing edit type reads as 0, and any value without an EditType maps to None.
        this.editType = EditType.byValue[arguments?.getInt("BV_SEED_EDIT_TYPE") ?: 0] ?: EditType.None

        loadParticipants()
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        setHasOptionsMenu(true)
        // Inflates without attaching; the root is returned to the fragment manager.
        val view = inflater.inflate(2131558529, container, false)

        // Each required view is looked up in turn; the first missing one is reported by name.
        var viewId = 2131362459
        val genderSelectTab = ViewFinder.findChildViewById(view, viewId) as MaterialButtonToggleGroup?
        if (genderSelectTab != null) {
            viewId = 2131362460
            val mensButton = ViewFinder.findChildViewById(view, viewId) as MaterialButton?
            if (mensButton != null) {
                viewId = 2131362461
                val womensButton = ViewFinder.findChildViewById(view, viewId) as MaterialButton?
                if (womensButton != null) {
                    viewId = 2131362639
                    val loadingLayout = ViewFinder.findChildViewById(view, viewId) as ConstraintLayout?
                    if (loadingLayout != null) {
                        viewId = 2131363014
                        // The progress bar must exist but is not kept in the binding.
                        if ((ViewFinder.findChildViewById(view, viewId) as ProgressBar?) != null) {
                            viewId = 2131363085
                            val saveButton = ViewFinder.findChildViewById(view, viewId) as MaterialButton?
                            if (saveButton != null) {
                                viewId = 2131363276
                                val recyclerView = ViewFinder.findChildViewById(view, viewId) as RecyclerView?
                                if (recyclerView != null) {
                                    val root = view as ConstraintLayout
                                    this.binding = SearchListBinding(
                                        root, genderSelectTab, mensButton, womensButton,
                                        loadingLayout, saveButton, recyclerView
                                    )
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; viewId still holds the ID of the missing view.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(viewId)
        )
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment does not hold destroyed views.
        this.binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reloads participants so a recreated view starts from the game's stored order.
        loadParticipants()
        updateGenderTab()
        getRecyclerView().adapter = TournamentListAdapter(this, 10)
        getRecyclerView().layoutManager = LinearLayoutManager(activity)

        val dividerItemDecoration = androidx.recyclerview.widget.v_2(
            getRecyclerView().context
        )
        getRecyclerView().addItemDecoration(dividerItemDecoration)

        // Attaches the drag callback to the list so rows can be reordered.
        val callback =
            ReorderItemTouchCallback(
                this, requireContext(), 2)
        androidx.recyclerview.widget.J_2(callback).g(
            getRecyclerView())

        // Created after the adapter is set, since the loader works on this RecyclerView.
        chunkedLoadHelper = PagedLoader(getRecyclerView())
        chunkedLoadHelper.data = this

        chunkedLoadHelper.flag = true
        chunkedLoadHelper.loadNextPage()

        // Snapshot updates reach onResult only after this registration. An earlier view's
        // registration is dropped first, so each update arrives once.
        ObserverRegistry.unregister(this, EventType.GAME_SNAP_UPDATE)
        ObserverRegistry.register(
            this,
            EventType.GAME_SNAP_UPDATE
        )

        // ActionClickListener id 6 handles the save click and ToggleGroupListener id 4 the gender
        // toggle.
        getSaveButton().setOnClickListener(
            ActionClickListener(this, 6)
        )
        getGenderSelectTab().addOnButtonCheckedListener(
            ToggleGroupListener(this, 4)
        )
    }
}
