/*
 * Shows and drives one division's tournament dashboard. onCreate reads the event and division from
 * the arguments and sends the results of four child screens to one TournamentEditorCallback.
 * onViewCreated wires the fixed buttons and calls render, which rebuilds the rows and button
 * visibility from the division data held in game. scheduleRefresh reloads game from Firestore and
 * renders again. The open* methods push the next screen with a bundle carrying BV_GAME and BV_DID.
 * Views are reached through root, which is set only between onCreateView and onDestroyView.
 */
package app.tournament

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.firebase.FirestoreProvider
import app.model2.BracketPlay
import app.model2.Event
import app.model2.TournamentData
import app.model2.TournamentStatus
import app.model2.newGameDialog
import app.ui4.FragmentFactory
import com.kg.torvevik.R

/**
 * Tournament dashboard of one division (arguments BV_GAME, BV_DID): its status, the pool plays and
 * bracket plays with their setup, seeding and start/finalize buttons, and the organizer menu
 * (add a play, reset, sign-in sheet and CSV exports).
 */
open class TournamentStatusFragment : BaseFragment3() {
    /**
     * Set in onCreate from BV_GAME with a non-null assertion, so a missing argument throws there;
     * scheduleRefresh updates this object in place.
     */
    lateinit var game: Event
    /**
     * Null when BV_DID is absent or not an Int; every pushed screen receives this value as BV_DID.
     */
    var divisionId: Int? = null
    /** A bracket whose matches were not there yet; its config opens after the next refresh. */
    var pendingBracketId: Int? = null
    /** New seeding per pool play, kept until saved. */
    val pendingSeeds = LinkedHashMap<Int, List<Int>>()
    /**
     * The button getters dereference this with !!, so they throw outside the view's lifetime,
     * while render and setSeedingPanelVisible just do nothing.
     */
    private var root: View? = null

    override val title: String? get() = "Tournament"

    /**
     * Read from game on every access, so it reflects the latest refresh; the JvmName keeps the
     * property getter from clashing on the JVM with the explicit get method below it.
     */
    val divisionState: TournamentData? @JvmName("divisionStateValue") get() = game.getDivision(divisionId)
    fun getDivisionState(): TournamentData? = divisionState
    val status: TournamentStatus @JvmName("statusValue") get() = game.getDivisionTournamentStatus(divisionId)
    fun getStatus(): TournamentStatus = status

    val startPoolButton: Button @JvmName("startPoolView") get() = root!!.findViewById(R.id.startPoolButton)
    val startBracketButton: Button @JvmName("startBracketView") get() = root!!.findViewById(R.id.startBracketButton)
    val wrapUpPoolButton: Button get() = root!!.findViewById(R.id.wrapUpPoolButton)
    val wrapUpBracketButton: Button get() = root!!.findViewById(R.id.wrapUpBracketButton)
    /** The screen's views under the names its pull-to-refresh listener (CallbackHandler) uses. */
    class Views(root: View) {
        val swipeRefresh: SwipeRefreshLayout = root.findViewById(R.id.swipeLayout)
    }
    /**
     * A new Views wrapper on each access; null when there is no view.
     */
    val binding: Views? get() = root?.let { Views(it) }
    fun getStartPoolButton() = startPoolButton
    fun getStartBracketButton() = startBracketButton

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        game = arguments?.getParcelable("BV_GAME")!!
        divisionId = arguments?.get("BV_DID") as? Int
        // One handler, kind 1, serves all four result keys; registering with this as lifecycle
        // owner delivers results only while the fragment is started.
        val results = TournamentEditorCallback(this, 1)
        for (key in listOf("poolPlayConfig", "playoffEntrySeedingFrag", "confirmDialog", "bracketPlayConfig")) {
            parentFragmentManager.setFragmentResultListener(key, this) { k, b -> results(k, b) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = inflater.inflate(R.layout.tournament_status, container, false)
        root = v
        return v
    }

    override fun onDestroyView() {
        super.onDestroyView()
        root = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Kinds for TournamentActionListener: 0 seeding, 1 start pool, 2 wrap up pool, 3 start
        // bracket, 4 wrap up bracket.
        view.findViewById<View>(R.id.seedingButton).setOnClickListener(TournamentActionListener(this, 0))
        startPoolButton.setOnClickListener(TournamentActionListener(this, 1))
        wrapUpPoolButton.setOnClickListener(TournamentActionListener(this, 2))
        startBracketButton.setOnClickListener(TournamentActionListener(this, 3))
        wrapUpBracketButton.setOnClickListener(TournamentActionListener(this, 4))
        render()
    }

    /** Status line, one row per pool play and bracket play, and the buttons the status allows. */
    fun render() {
        val v = root ?: return
        // Each render hides the progress cover, so a refresh after a request also clears it.
        setSeedingPanelVisible(false)
        // A status such as POOL_PLAY is shown as "Pool play".
        v.findViewById<TextView>(R.id.statusText).text = status.name.lowercase().replace('_', ' ').replaceFirstChar { it.uppercase() }
        val list = v.findViewById<LinearLayout>(R.id.playList)
        // The list is cleared first so repeated renders do not stack duplicate rows.
        list.removeAllViews()
        val division = divisionState
        for (pp in division?.poolPlays ?: emptyList()) {
            val row = layoutInflater.inflate(R.layout.tournament_play_row, list, false)
            row.findViewById<TextView>(R.id.playName).text = pp.name
            // Pool rows use PoolPlayClickListener2 kinds 0 (row), 1 (action) and 2 (edit).
            row.setOnClickListener(PoolPlayClickListener2(this, pp, 0))
            row.findViewById<View>(R.id.playAction).setOnClickListener(PoolPlayClickListener2(this, pp, 1))
            row.findViewById<View>(R.id.playEdit).setOnClickListener(PoolPlayClickListener2(this, pp, 2))
            list.addView(row)
        }
        for (bp in division?.bracketPlays ?: emptyList()) {
            val row = layoutInflater.inflate(R.layout.tournament_play_row, list, false)
            row.findViewById<TextView>(R.id.playName).text = bp.bracketName
            // Tapping a bracket row opens the bracket directly; its action and edit views use
            // BracketClickListener kinds 0 and 1.
            row.setOnClickListener { openBracket(bp.id) }
            row.findViewById<View>(R.id.playAction).setOnClickListener(BracketClickListener(this, bp, 0))
            row.findViewById<View>(R.id.playEdit).setOnClickListener(BracketClickListener(this, bp, 1))
            list.addView(row)
        }
        // Start buttons need at least one play of their type and the matching generated status;
        // wrap-up buttons depend on the status alone.
        val hasPools = !division?.poolPlays.isNullOrEmpty()
        val hasBrackets = !division?.bracketPlays.isNullOrEmpty()
        startPoolButton.visibility = if (hasPools && status == TournamentStatus.POOLS_GENERATED) View.VISIBLE else View.GONE
        wrapUpPoolButton.visibility = if (status == TournamentStatus.POOL_PLAY) View.VISIBLE else View.GONE
        startBracketButton.visibility = if (hasBrackets && status == TournamentStatus.BRACKETS_GENERATED) View.VISIBLE else View.GONE
        wrapUpBracketButton.visibility = if (status == TournamentStatus.BRACKET_PLAY) View.VISIBLE else View.GONE
    }

    /** Progress cover shown while a tournament request runs. */
    fun setSeedingPanelVisible(visible: Boolean) {
        root?.findViewById<View>(R.id.seedingPanel)?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Fetches the event again and redraws; a pending bracket config opens once it has matches. */
    fun scheduleRefresh() {
        // Only success is handled; the fetched data is merged into game before the detach check,
        // so game is updated even when nothing is drawn.
        FirestoreProvider.getFirestore().document(game.docPath).get().addOnSuccessListener { snap ->
            snap.data?.let { game.updateFromMap(it) }
            // Stop here when detached, since render and the navigation below need a live host.
            if (isDetachedFromHost) return@addOnSuccessListener
            render()
            val id = pendingBracketId
            // The pending config opens only once its bracket has at least one match; otherwise the
            // id stays set for a later refresh.
            if (id != null && divisionState?.findBracketPlay(id)?.matches?.isNotEmpty() == true) {
                // Cleared before opening so a later refresh does not open the config a second
                // time.
                pendingBracketId = null
                openBracketPlayConfig(id)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The TournamentActions kinds do not follow the menu order: 3 and 4 add plays, 0 and 2
        // reset, 5 to 7 are the sheet and exports.
        addToCurrentMenu("Add Pool Play", TournamentActions(this, 3))
        addToCurrentMenu("Add Bracket Play", TournamentActions(this, 4))
        addToCurrentMenu("Reset Pool Play", TournamentActions(this, 0))
        addToCurrentMenu("Reset Bracket Play", TournamentActions(this, 2))
        addToCurrentMenu("Sign-In Sheet", TournamentActions(this, 5))
        addToCurrentMenu("Pool Play Scoring CSV", TournamentActions(this, 6))
        addToCurrentMenu("Results CSV", TournamentActions(this, 7))
    }

    /**
     * Does nothing when the activity is not a NavigationActivity; a fragment that is not a
     * BaseMenuFragment makes the cast throw.
     */
    private fun push(fragment: androidx.fragment.app.Fragment) {
        (activity as? NavigationActivity)?.pushFragment(fragment as BaseMenuFragment)
    }

    fun openSeedingEditor() {
        val f = ParticipantsSeedingFragment()
        f.arguments = bundleOf("BV_GAME" to game, "BV_DID" to divisionId, "BV_SEED_EDIT_TYPE" to EditType.FullEdit.code)
        push(f)
    }

    fun openPoolPlay(poolPlayId: Int, poolIndex: Int?, autoRegenOnError: Boolean) {
        val f = TournamentPoolsFragment()
        f.arguments = bundleOf("BV_GAME" to game, "BV_DID" to divisionId, "BV_PLPID" to poolPlayId)
        push(f)
    }

    fun openRoundEditor(poolPlayId: Int, initConfig: Boolean) {
        push(FragmentFactory.newGameFragment(game, divisionId, poolPlayId, initConfig, false))
    }

    fun openBracketPlayConfig(bracketPlayId: Int?) {
        push(newGameDialog(game, divisionId, bracketPlayId, false, false))
    }

    /** The bracket's list (the drawn bracket, then its matches) with the organizer's adjust menu. */
    fun openBracket(bracketPlayId: Int?) {
        val f = BracketManualShifterFragment()
        f.arguments = bundleOf("BV_GAME" to game, "BV_DID" to divisionId, "BV_BPID" to bracketPlayId)
        push(f)
    }

    /** [generate] seeds and generates the brackets; otherwise the bracket play setup opens. */
    fun openEditDialog(bracketPlayId: Int, generate: Boolean) {
        // Does nothing when the division has no bracket play with this id.
        val play = divisionState?.findBracketPlay(bracketPlayId) ?: return
        if (generate) openBracketSeeding(this, play) else openBracketPlayConfig(bracketPlayId)
    }

    /** Keeps the new seeding of a pool play and opens its pools, generated on the server from it. */
    fun updateSeeding(poolPlayId: Int, seeding: List<Int>) {
        // Overwrites any seeding kept earlier for the same pool play.
        pendingSeeds[poolPlayId] = seeding
        val f = TournamentPoolsFragment()
        f.arguments = bundleOf("BV_GAME" to game, "BV_DID" to divisionId, "BV_PLPID" to poolPlayId)
        // These two are set as fields on the new fragment, not placed in its arguments bundle.
        f.generateOnCreate = true
        f.teamEntryIds = seeding
        push(f)
    }

    /** Opens the pool seeding of a pool play, with any seeding kept for it. */
    fun applySeedChange(poolPlayId: Int) {
        val f = SeedingFragment()
        // Matches on stageNumber; BV_SRC_PLPID gets that play's cutoff, or -1000 when no play
        // matches or its cutoff is null.
        val pool = divisionState?.poolPlays?.firstOrNull { it.stageNumber == poolPlayId }
        f.arguments = bundleOf("BV_GAME" to game, "BV_DID" to divisionId, "BV_PLPID" to poolPlayId,
            "BV_SRC_PLPID" to (pool?.cutoff ?: -1000), "BV_SEED_EDIT_TYPE" to EditType.FullEdit.code)
        push(f)
    }

    companion object {
        /**
         * Static forwards so Java callers can reach the instance method without a fragment-typed
         * receiver.
         */
        @JvmStatic
        fun applySeedChange(fragment: TournamentStatusFragment, poolPlayId: Int) = fragment.applySeedChange(poolPlayId)

        @JvmStatic
        fun openBracketSeeding(fragment: TournamentStatusFragment, play: BracketPlay) {
            val f = BracketSeedingFragment()
            // BV_SRC_PLPID is the division's starting round for this bracket, or null when the
            // division is not found.
            f.arguments = bundleOf("BV_GAME" to fragment.game, "BV_DID" to fragment.divisionId, "BV_BRCKT" to play,
                "BV_SRC_PLPID" to fragment.divisionState?.getStartingRound(play.id), "BV_SEED_EDIT_TYPE" to EditType.FullEdit.code)
            fragment.push(f)
        }
    }
}
