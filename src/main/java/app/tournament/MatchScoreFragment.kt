/*
 * Shows one tournament match, from pool play or bracket play, and lets the signed-in scorekeeper
 * count points set by set, sending each change to the server and to local observers. Every lookup
 * goes through currentMatch(), which finds the match again in game on each call using divisionId,
 * poolPlayId or bracketPlayId, and poolId, so replacing game in onResult updates every view helper
 * at once. Scorekeeping edits localMatchSets: syncLocalSets copies them into the match,
 * adjustScore changes one set, and sendScoreUpdate sends the current set after a short delay
 * guarded by pendingScoreSync. Menu entries and buttons lead through chains of confirmation
 * dialogs whose tags route back to requestScorekeeping or openScoreSubmit. View helpers read
 * through binding with !!, so they must run only between onCreateView and onDestroyView.
 */
package app.tournament

import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import app.jalrivik.ResultEvent as EventType
import app.jalrivik.MatchViews
import app.jalrivik.ObserverRegistry
import app.jalrivik.ResultListener
import app.jalrivik.TournamentApi
import app.binding.FragmentTournamentMatchScoreBinding
import app.dialogs.MessageDialog
import app.dispatch.SignInHelpers
import app.firebase.FirestoreProvider
import app.forms.getFirebaseAuth
import app.model2.ConfirmDialogBuilder
import app.model2.Game
import app.model2.Match
import app.model2.MatchResult
import app.model2.MatchSet
import app.model2.PlayerProfile
import app.model2.TeamList
import app.model2.TournamentStatus
import com.kg.torvevik.R
import java.util.Date
import kotlin.math.ceil

class MatchScoreFragment : BaseMenuFragment(), ResultListener {
    /**
     * When true, isScorekeeper() returns true for anyone, sendScoreUpdate never sends, the team
     * names read "Team A" and "Team B", the status label is hidden and the submit button stays
     * hidden. The flag is saved and restored across recreation.
     */
    var scorekeeperPlayground: Boolean = false

    /**
     * Maps a dialog result's "tag" to the next step. The two confirmation tags set their one-shot
     * flag before retrying, so the retried call skips the question already answered.
     * "scoreSubmitCvc" reopens submission directly, and "scorekeeperRequest" goes straight to the
     * request, past any checks in onScorekeeperClicked still to come. Unknown tags do nothing.
     */
    val dialogListener: (String, Bundle) -> Unit = { _, result ->
        when (result.getString("tag")) {
            "skipCvc" -> {
                skipEarlierMatchesConfirmed = true
                requestScorekeeping()
            }
            "scoreSubmitCvc" -> openScoreSubmit()
            "scoreSubmitCvc2" -> {
                scoreSubmitConfirmed = true
                openScoreSubmit()
            }
            "scorekeeperRequest" -> requestScorekeeping()
        }
    }

    /**
     * Read from arguments in onCreate; a missing id becomes an empty string. currentMatch() throws
     * if no match in the resolved pool or bracket has this id.
     */
    var matchId: String = ""
    lateinit var game: Game

    /**
     * All three ids use -1 in arguments to mean absent and are stored as null. divisionId and
     * bracketPlayId are added to server requests only when non-null.
     */
    var divisionId: Int? = null
    var poolPlayId: Int? = null
    var bracketPlayId: Int? = null
    /**
     * Defaults to -10 when not passed. currentPool() returns null when no active group has this
     * id, and the fragment then treats the match as a bracket match.
     */
    var poolId: Int = -10

    /**
     * Index into localMatchSets of the set being scored. currentSetScore clamps it to the last
     * index, so index 2 with two sets reads set 1.
     */
    var matchSetIndex = 0
    /**
     * Whether team A's score shows on the left. adjustScore uses it to turn a tap on the left or
     * right half into a change for team A or team B.
     */
    var blueScoreOnLeftSide = true
    /**
     * Set while a score send is scheduled. sendScoreUpdate clears it first, so several taps within
     * the delay produce one send carrying the latest score.
     */
    var pendingScoreSync = false

    /**
     * The sets the scorekeeper is editing. onCreate makes sure the list has at least one entry,
     * and onSaveInstanceState keeps it across recreation.
     */
    var localMatchSets: ArrayList<MatchResult> = ArrayList()

    /**
     * Null outside the view's lifetime. The view getters at the bottom use !! on it, and async
     * callbacks check it before touching views.
     */
    var binding: FragmentTournamentMatchScoreBinding? = null

    /**
     * One-shot flags set when the user confirms a warning. The guarded method clears its flag once
     * past the check, so the next attempt asks again.
     */
    var skipEarlierMatchesConfirmed = false
    var scoreSubmitConfirmed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        matchId = arguments?.getString(ARG_MATCH_ID).orEmpty()
        // The cast throws if no Game was passed, so ARG_GAME is required.
        game = arguments?.getParcelable<Game>(ARG_GAME) as Game

        divisionId = arguments?.getInt(ARG_DIVISION_ID, -1)
            ?.let { if (it == -1) null else it }

        poolPlayId = arguments?.getInt(ARG_POOL_PLAY_ID, -1)
            ?.let { if (it == -1) null else it }

        bracketPlayId = arguments?.getInt(ARG_BRACKET_PLAY_ID, -1)
            ?.let { if (it == -1) null else it }

        poolId = arguments?.getInt("BV_POOL_ID", -10) ?: -10

        // Restored sets win over a fresh start here, but for an active scorekeeper initLocalSets
        // in onViewCreated replaces localMatchSets with the match's sets.
        if(savedInstanceState != null) {

            savedInstanceState.getParcelableArrayList<MatchResult>("localMatchSets")?.let {
                localMatchSets = ArrayList(it)
            }
            blueScoreOnLeftSide = savedInstanceState.getBoolean("blueScoreOnLeftSide")
            scorekeeperPlayground = savedInstanceState.getBoolean("scorekeeperPlayground", false)
        }

        if (localMatchSets.isEmpty()) {
            // Keeps currentSetScore non-null by starting with one empty set built from
            // setConfigs[0]. Indexing throws if the match has no set configs.
            localMatchSets.add(MatchResult(currentMatch().setConfigs[0]))
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        setHasOptionsMenu(true)


        // Inflate the layout for this fragment

        binding = FragmentTournamentMatchScoreBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This fragment could correspond to both pool play and bracket play matches
        val p = currentTournament()

        // team names
        var teamAName: String? = teamNameOf(currentMatch().teamA)
        var teamBName: String? = teamNameOf(currentMatch().teamB)
        // If a side has more than two entry ids and a name longer than five characters, the left
        // image is pushed in by 25 dp (scaled by density) and both names are set to null.
        // bindMatchTeams then gets no name for either team.
        if ((teamAName != null && currentMatch().teamA.teamEntryIds.size > 2 && teamAName.length > 5) ||
            (teamBName != null && currentMatch().teamB.teamEntryIds.size > 2 && teamBName.length > 5)) {
            // need space for the left & right profile images for doubles/mixers with longer names
            binding!!.leftPlayerImage.layoutParams.let { lp ->
                if (lp is ConstraintLayout.LayoutParams) {
                    lp.marginStart = (25 * resources.displayMetrics.density).toInt()
                }
                teamAName = null
                teamBName = null
            }
        }

        // p!! requires the division to exist.
        MatchViews.bindMatchTeams(
            requireContext(),
            currentMatch(),
            p!!,
            teamAName,
            teamBName,
            binding!!.centerInfoText,
            binding!!.centerCaptionText,
            teamNameLabelA,
            teamNameLabelB,
            null,
            null
        )

        updateStatusLabel()
        updatePointsInfo()
        highlightFinalWinner()

        // players
        val teamAEntries = p.getEntriesById(currentMatch().teamA.teamEntryIds)
        val teamBEntries = p.getEntriesById(currentMatch().teamB.teamEntryIds)

        val teamAPlayers = teamAEntries.flatMap { it.players }
        val teamBPlayers = teamBEntries.flatMap { it.players }

        // Zero or one player gets a single picture, and with no player a fixed placeholder path is
        // passed. Two or more players fill the cluster view instead.
        if (teamAPlayers.size <= 1) {
            binding!!.leftPlayerImage.visibility = View.VISIBLE
            val v = PlayerProfile()
            v.path = teamAPlayers.firstOrNull() ?: "blabhalbh_just_use_default_pic"
            v.bindToImageView(binding!!.leftPlayerImage, true)
        } else {
            binding!!.leftCluster.visibility = View.VISIBLE
            binding!!.leftCluster.loadPlayerImages(teamAPlayers)
        }

        if (teamBPlayers.size <= 1) {
            binding!!.rightPlayerImage.visibility = View.VISIBLE
            val v = PlayerProfile()
            v.path = teamBPlayers.firstOrNull() ?: "blabhalbh_just_use_default_pic"
            v.bindToImageView(binding!!.rightPlayerImage, true)
        } else {
            binding!!.rightCluster.visibility = View.VISIBLE
            binding!!.rightCluster.loadPlayerImages(teamBPlayers)
        }

        // referee
        updateRefList()

        // clicks
        if (teamAPlayers.isNotEmpty()) {
            // The divider opens the player list only when the team has players; otherwise it gets
            // no click listener.
            binding!!.headerDivider.setOnClickListener {
                (activity as NavigationActivity).pushFragment(
                    PlayerListFragment().apply {
                        arguments = bundleOf(
                            "BV_PLAYERS" to ArrayList(teamAPlayers)
                        )
                    }
                )
            }
        }
        if (teamBPlayers.isNotEmpty()) {
            binding!!.footerDivider.setOnClickListener {
                (activity as NavigationActivity).pushFragment(
                    PlayerListFragment().apply {
                        arguments = bundleOf(
                            "BV_PLAYERS" to ArrayList(teamBPlayers)
                        )
                    }
                )
            }
        }

        // score pts

        scoreLabelA.text = ((currentMatch().sets.lastOrNull()?.teamScoreA) ?: 0).toString()
        scoreLabelB.text = ((currentMatch().sets.lastOrNull()?.teamScoreB) ?: 0).toString()

        updateScoreActionVisibility()

        binding!!.centerDivider.visibility = View.VISIBLE

        // initLocalSets copies the big labels into the side labels and hides the action buttons,
        // so it must run after the labels are filled above.
        if (isScorekeeper()) {
            initLocalSets()
        }

        // Runs after initLocalSets because the sets it skips depend on matchSetIndex, which
        // initLocalSets sets.
        renderSetScores()

        // For scorekeeper playground
        if (scorekeeperPlayground) {
            teamNameLabelA.setText("Team A")
            teamNameLabelB.setText("Team B")
        }

        // Each new view registers, so an earlier registration is dropped first: updates keep
        // reaching the game while the view is gone, once each.
        ObserverRegistry.unregister(this, EventType.GAME_SNAP_UPDATE)
        ObserverRegistry.register(this, EventType.GAME_SNAP_UPDATE)

        // buttons
        binding!!.rightBadgeIcon.setOnClickListener { adjustScore(1, false) }
        binding!!.rightAvatar.setOnClickListener { adjustScore(-1, false) }
        binding!!.leftBadgeIcon.setOnClickListener { adjustScore(-1, true) }
        binding!!.leftAvatar.setOnClickListener { adjustScore(1, true) }
        // Only the side labels and the flag swap; the big labels stay as they are.
        binding!!.extraIcon.setOnClickListener {
            // swap which team is shown on which side
            blueScoreOnLeftSide = !blueScoreOnLeftSide
            val leftText = scoreLabelSideA.text
            scoreLabelSideA.text = scoreLabelSideB.text
            scoreLabelSideB.text = leftText
        }
        // Starts a new set from the next config, and reuses the last config once past the end:
        // with three configs and matchSetIndex 2, the new set also uses configs[2]. The index then
        // points at the new last set. Setting pendingScoreSync just before sendScoreUpdate makes
        // the send happen at once.
        nextSetButton.setOnClickListener {
            val configs = currentMatch().setConfigs
            localMatchSets.add(MatchResult(configs[minOf(matchSetIndex + 1, configs.size - 1)]))
            matchSetIndex = localMatchSets.size - 1
            syncLocalSets()
            scoreLabelA.text = "0"
            scoreLabelB.text = "0"
            scoreLabelSideA.text = "0"
            scoreLabelSideB.text = "0"
            renderSetScores()
            updateSetIndicator()
            updateNextSetButton()
            pendingScoreSync = true
            sendScoreUpdate()
            // The menu is rebuilt because "Go Back A Set" depends on matchSetIndex.
            clearMenu()
        }
        submitScoreButton.setOnClickListener { onSubmitScoreClicked() }
        binding!!.centerButton.setOnClickListener { onScorekeeperClicked() }
        binding!!.actionButton.setOnClickListener { openScoreSubmit() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets async callbacks and onResult see that the view is gone.
        binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Copied into a new ArrayList so the bundle gets a list of the parcelable type it expects.
        outState.putParcelableArrayList("localMatchSets", ArrayList<MatchResult>(localMatchSets))
        outState.putBoolean("blueScoreOnLeftSide", blueScoreOnLeftSide)
        outState.putBoolean("scorekeeperPlayground", scorekeeperPlayground)
    }

    /**
     * Rebuilds the options menu from the current match and user. It is called again after every
     * change that affects which entries apply.
     */
    override fun clearMenu() {
        super.clearMenu()

        val userDoc =
            if (getFirebaseAuth().currentUser == null || SignInHelpers.userDocPath == null) {
                null
            } else {
                FirestoreProvider.instance().b(SignInHelpers.userDocPath!!)
            }
        val myUid = userDoc?.g()

        val isOwner = game.allowOwnershipBy(myUid)

        // && binds tighter than ||, so owners of bracket matches, or anyone in the playground, can
        // edit set configs.
        if (isOwner && !isPoolMatch() || scorekeeperPlayground) {
            addToCurrentMenu("Edit Match Configuration") {
                PopupFragment.newInstance(
                    EditMatchSettingsFragment::class,
                    BundleParams("designated_sets" to ArrayList(currentMatch().setConfigs))
                ).show(parentFragmentManager, "tm_sets_edit")
            }
        }

        // Court, start time and ref entries appear only for owners while the match needs no
        // scorekeeper and is unfinished.
        if (isOwner && !currentMatch().needsScorekeeper() && !currentMatch().isFinished()) {
            addToCurrentMenu("Change Court Name") {
                ActionDialogBuilder.newInputDialog("Edit Court Name", "Enter court name here...", currentMatch().customCourtName)
                    .show(parentFragmentManager, "tm_edit_ch")
            }
            addToCurrentMenu("Set Start Time") {
                newOneFieldWizard("What time does the match start?", null, "Start Time", "Confirm") {
                    addField(InstructionType.TIME, null)
                }.show(parentFragmentManager, "tm_set_st")
            }
            addToCurrentMenu("Set Ref/s") {
                // checkNotNull throws if either team is still empty, because teamNameOf returns
                // null for a team with no entries.
                val s = checkNotNull(teamNameOf(currentMatch().teamA))
                val s2 = checkNotNull(teamNameOf(currentMatch().teamB))
                val w = TeamListFragment()
                w.arguments = bundleOf(
                    "BV_GAME" to game,
                    "BV_DID" to divisionId,
                    "BV_REFS_SELECTED" to ArrayList(currentMatch().refs),
                    "BV_REF_PICKER_MODE" to true,
                    "BV_MATCHUP_TEXT" to "$s vs $s2"
                )
                w.show(parentFragmentManager, "tm_refs_pick")
            }
        }

        if(currentMatch().hasBothTeams) {
            if (! currentMatch().isFinished() && ! isScorekeeper()) {
                addToCurrentMenu("Start Scorekeeping") { onScorekeeperClicked() }
            }
            // Entering a score needs ownership, or attendance plus the right stage: a pool match
            // in the current pool-play stage, or a bracket match during BRACKET_PLAY.
            if (isOwner
                || game.attendeePaths.contains(myUid ?: "")
            ) {
                val isCurrentPoolPlay = isPoolMatch() && currentTournament()?.isCurrentPoolPlayStage(poolPlayId, currentPlayStage()) == true
                val isBracketPlay = !isPoolMatch() && currentPlayStage() == TournamentStatus.BRACKET_PLAY
                if (isOwner
                    || isCurrentPoolPlay || isBracketPlay) {
                    addToCurrentMenu(if (currentMatch().isFinished()) "Edit Final Score" else "Enter Final Score") {
                        onSubmitScoreClicked()
                    }
                }
            }
        }
        // Going back removes the newest local set and steps the index back. adjustScore with delta
        // 0 redraws the left side label and one big label from the set that is now current, and
        // queues a sync, without changing any score.
        if (isScorekeeper() && matchSetIndex > 0 && !currentMatch().isFinished()) {
            addToCurrentMenu("Go Back A Set") {
                localMatchSets.removeLastOrNull()
                matchSetIndex--
                renderSetScores()
                adjustScore(0, true)
                clearMenu()
            }
        }
    }

    /**
     * Numbers the title by the match's position in its pool or bracket list, counting from 1. A
     * match not found counts as the first. Consolation brackets get a C, so index 2 gives "Match
     * C3", and a stored title overrides both.
     */
    override fun actionBarTitle(): String {
        var matchIndex = 0
        if (isPoolMatch()) {
            val pool = currentPool()
            if (pool != null) {
                val index = pool.matches.indexOfFirst { it.matchId == currentMatch().matchId }
                matchIndex = if (index != -1) index else 0
            }
        } else if (!isPoolMatch()) {
            val bracket = currentBracket()
            if (bracket != null) {
                val index = bracket.matches.indexOfFirst { it.matchId == currentMatch().matchId }
                matchIndex = if (index != -1) index else 0
            }
        }
        val prefix = if (currentBracket()?.isConsolation == true) "C" else ""
        return currentMatch().title ?: "Match $prefix${matchIndex + 1}"
    }

    override fun onContentReady() {
        // Flushes a pending score sync once content is ready; sendScoreUpdate returns at once when
        // nothing is pending.
        sendScoreUpdate()
    }

    override fun loadData() {
        // Both result keys go to DialogResultHandler kind 0, which branches on the request key and
        // the confirmation's "dlogTag".
        val results = DialogResultHandler(this, 0)
        setFragmentResultListener("confirmDialog") { k, b -> results(k, b) }
        setFragmentResultListener("addEditMyListDialog") { k, b -> results(k, b) }
        // The start time (the wizard's entry) and the picked ref go to their own kinds.
        setFragmentResultListener("simpleTitleEditDialog") { k, b -> DialogResultHandler(this, 2)(k, b.getString("nameVal")) }
        setFragmentResultListener("tm_refs_pick") { k, b -> DialogResultHandler(this, 1)(k, b.getString("itemId")) }
    }

    /**
     * Accepts only updates for the same game document. The new game is also written back into
     * arguments so a recreated fragment starts from it, and view work is skipped when the view is
     * gone.
     */
    override fun onResult(type: EventType, map: Map<String, Any>?) {
        if (type == EventType.GAME_SNAP_UPDATE) {
            val updatedGame = map?.get("game")
            if (updatedGame is Game && updatedGame.docPath == game.docPath) {
                game = updatedGame
                arguments?.putParcelable(ARG_GAME, game)
                if (binding == null) return

                // Viewers, and everyone once the match is finished, get the stored latest set
                // score and lose the scorekeeping buttons. An active scorekeeper's labels are left
                // untouched.
                if (!isScorekeeper() || currentMatch().isFinished()) {
                    updateScoreActionVisibility()
                    binding!!.centerDivider.visibility = View.VISIBLE
                    nextSetButton.visibility = View.GONE
                    submitScoreButton.visibility = View.GONE
                    scoreLabelA.text = ((currentMatch().sets.lastOrNull()?.teamScoreA) ?: 0).toString()
                    scoreLabelB.text = ((currentMatch().sets.lastOrNull()?.teamScoreB) ?: 0).toString()
                    renderSetScores()
                }

                // In the playground, configs edited in the match are copied onto the local sets by
                // index. Local sets beyond the config list keep their old config.
                if (scorekeeperPlayground) {
                    localMatchSets.forEachIndexed { index, set ->
                        val config = if (index < currentMatch().setConfigs.size) {
                            currentMatch().setConfigs[index]
                        } else {
                            null
                        }
                        if (config != null) {
                            set.config = config
                        }
                    }
                }

                clearMenu()
                updatePointsInfo()
                updateStatusLabel()
                updateRefList()
                highlightFinalWinner()
            }
        }
    }

    /**
     * Returns null for a team with no entries yet. Pool matches use the pool's label and bracket
     * matches use the seed as text. The bracket lookup throws if there is neither a pool nor a
     * bracket.
     */
    fun teamNameOf(teamList: TeamList): String? {
        if (teamList.teamEntryIds.isEmpty()) return null

        val p = currentPool()
        return if (p != null) {
            p.teamLabel(teamList)
        } else {
            currentBracket()!!.seedOf(teamList).toString()
        }
    }

    fun currentTournament() = game.getDivision(divisionId)

    /**
     * Requires currentTournament() to be non-null; the result for poolPlayId may be null.
     */
    fun currentDivision() = currentTournament()!!.findPoolPlayById(poolPlayId)

    fun currentPool() = currentDivision()?.getActiveGroups()?.find { it.id == poolId }

    /**
     * Throws when the division is missing; may return null for an unknown bracketPlayId.
     */
    fun currentBracket() = currentTournament()!!.findBracketPlay(bracketPlayId)

    fun currentPlayStage(): TournamentStatus = game.getDivisionTournamentStatus(divisionId)

    /**
     * Looks the match up again on every call instead of caching it, so it reflects the latest
     * game. Pools are checked first, and first{} throws if matchId is not in the list.
     */
    fun currentMatch(): Match {
        if (currentPool() != null) {
            return currentPool()!!.matches.first { it.matchId == this.matchId }
        }
        return currentBracket()!!.matches.first { it.matchId == this.matchId }
    }

    /**
     * True in the playground, or when the match's scorekeeper equals the value obtained for the
     * signed-in user. A signed-out user compares as null, so they never match a scorekeeper that
     * has been set.
     */
    fun isScorekeeper(): Boolean {
        if (scorekeeperPlayground) {
            return true
        }
        if (currentMatch().scorekeeper != null) {
            val scorekeeper = currentMatch().scorekeeper
            val userDoc =
                if (getFirebaseAuth().currentUser != null && SignInHelpers.userDocPath != null) {
                    FirestoreProvider.instance().b(SignInHelpers.userDocPath!!)
                } else {
                    null
                }
            if (scorekeeper == userDoc?.g()) {
                return true
            }
        }
        return false
    }

    fun isPoolMatch() = currentPool() != null

    /**
     * Checks run in this order: unsaved pool changes, then membership or ownership, then role in
     * the match, then stage reached, then an in-progress warning. Each failure shows a dialog and
     * stops.
     */
    fun onSubmitScoreClicked() {
        if (isPoolMatch()) {
            val pendingChanges = currentDivision()?.playoffGroups
            if (pendingChanges != null && pendingChanges.isNotEmpty()) {
                MessageDialog.create("Must save changes to pools first.", "Submit Score Error")
                    .show(parentFragmentManager, "tm_fs_pe")
                return
            }
        }

        val userDoc =
            if (getFirebaseAuth().currentUser != null && SignInHelpers.userDocPath != null) {
                FirestoreProvider.instance().b(SignInHelpers.userDocPath!!)
            } else {
                null
            }
        val myUid = userDoc?.g()
        val myTeamId = currentTournament()?.findEntryContainingMatch(myUid)?.teamId
        val isOwner = game.allowOwnershipBy(myUid)

        // && binds tighter than ||, so owners pass even without a uid or team.
        if (myUid != null && myTeamId != null || isOwner) {
            // Non-owners must be the scorekeeper, a listed ref, or on either team. myTeamId is
            // compared against the refs and each team's entry ids.
            if (!isScorekeeper() && !isOwner
                && !currentMatch().refs.contains(myTeamId)
                && !currentMatch().teamA.teamEntryIds.contains(myTeamId)
                && !currentMatch().teamB.teamEntryIds.contains(myTeamId)
            ) {
                MessageDialog.create("Must be a ref or player in this match, or an organizer of the event.", "Submit Score Error")
                    .show(parentFragmentManager, "tm_fs_p")
                return
            }
            if (isPoolMatch()) {
                val division = currentTournament()
                // For pool matches, the error shows only when the stage is not reached and the
                // play stage level is below 2. Otherwise the submit continues.
                if (division == null || !division.isStageReached(poolPlayId, currentPlayStage())) {
                    if (currentPlayStage().level < 2) {
                        MessageDialog.create(
                            "Pool play has not started yet. An organizer can start it from the tournament status screen.",
                            "Submit Score Error"
                        ).show(parentFragmentManager, "tm_fs_pp")
                        // Tells the server that someone tried to score a match that has not
                        // started; success and failure are ignored.
                        notifyMatchNeedsStart()
                        return
                    }
                }
            }
            if (!isPoolMatch()) {
                // Bracket submissions need a play stage level of at least 5.
                if (currentPlayStage().level < 5) {
                    MessageDialog.create(
                        "Bracket play has not started yet. An organizer can start it from the tournament status screen.",
                        "Submit Score Error"
                    ).show(parentFragmentManager, "tm_fs_bp")
                    notifyMatchNeedsStart()
                    return
                }
            }
            // Copies local sets into the match first, so isDecided() and the submit dialog see the
            // scorekeeper's latest points.
            syncLocalSets()
            // The dialog's tag matches the "scoreSubmitCvc" branch of dialogListener, which
            // continues at openScoreSubmit.
            if (currentMatch().needsScorekeeper() && !currentMatch().isDecided()) {
                ConfirmDialogBuilder.newConfirmDialog(
                    "This match appears to be in-progress. Are you sure you want to continue?",
                    "Yes"
                ).show(parentFragmentManager, "scoreSubmitCvc")
                return
            }
            openScoreSubmit()
            return
        }
        MessageDialog.create("Must be a member of tournament.", "Submit Score Error")
            .show(parentFragmentManager, "tm_fs_m")
    }

    fun notifyMatchNeedsStart() {
        val params = mutableMapOf<String, Any?>(
            "gamePath" to game.docPath,
            "matchId" to currentMatch().matchId
        )
        divisionId?.let { params["divisionId"] = it }
        TournamentApi.sendRequest(
            "tournaments-matchScoreAttemptNeedsStart",
            params,
            onSuccess = { },
            onFailure = { }
        )
    }

    /**
     * Non-scorekeepers of a match that needs a scorekeeper are asked once. Confirming sets
     * scoreSubmitConfirmed and re-enters this method, and the flag is cleared on the way through
     * so the next submit asks again.
     */
    fun openScoreSubmit() {
        if (!scoreSubmitConfirmed && !isScorekeeper() && currentMatch().needsScorekeeper()) {
            ConfirmDialogBuilder.newConfirmDialog(
                "You are not the scorekeeper for this match. Are you sure you want to continue?",
                "Yes"
            ).show(parentFragmentManager, "scoreSubmitCvc2")
            return
        }
        scoreSubmitConfirmed = false
        if (!currentMatch().hasBothTeams) return

        val teamAName = teamNameOf(currentMatch().teamA)!!
        val teamBName = teamNameOf(currentMatch().teamB)!!
        // A scorekeeper's dialog starts from the local sets, and anyone else's from the stored
        // sets.
        val initialSets = if (isScorekeeper()) localMatchSets else currentMatch().sets

        val dialog = ScoreSubmitDialog()
        dialog.arguments = bundleOf(
            "BV_GAME" to game,
            "BV_DID" to divisionId,
            "BV_PLPID" to poolPlayId,
            "BV_BPID" to bracketPlayId,
            "BV_MATCH" to currentMatch(),
            "BV_STXTA" to teamAName,
            "BV_STXTB" to teamBName
        )
        dialog.initialSets = initialSets
        dialog.show(parentFragmentManager, "tm_score_submit")
    }

    /**
     * Permission and warning checks run in order. Every confirmation uses the tag
     * "scorekeeperRequest", which goes straight to requestScorekeeping, so one confirmation skips
     * any later checks.
     */
    fun onScorekeeperClicked() {
        if (isPoolMatch()) {
            val pendingChanges = currentDivision()?.playoffGroups
            if (pendingChanges != null && pendingChanges.isNotEmpty()) {
                MessageDialog.create("Must save changes to pools first.", "Scorekeeper Error")
                    .show(parentFragmentManager, "tm_sc_pe")
                return
            }
        }

        val userDoc =
            if (getFirebaseAuth().currentUser != null && SignInHelpers.userDocPath != null) {
                FirestoreProvider.instance().b(SignInHelpers.userDocPath!!)
            } else {
                null
            }
        // Here a signed-out user becomes an empty string rather than null, unlike in
        // onSubmitScoreClicked.
        val myUid = userDoc?.g() ?: ""
        var myTeamId = currentTournament()?.findEntryContainingMatch(myUid)?.teamId
        val isOwner = game.allowOwnershipBy(myUid)

        if (myTeamId == null && !isOwner) {
            MessageDialog.create("Must be a member of tournament.", "Scorekeeper Error")
                .show(parentFragmentManager, "tm_sc_m")
            return
        }
        if (myTeamId == null) {
            // placeholder id that matches no team
            myTeamId = -12345823
        }
        if (!currentMatch().hasBothTeams) {
            MessageDialog.create("Matchup not yet determined.", "Scorekeeper Error")
                .show(parentFragmentManager, "tm_sc_mn")
            return
        }
        // An owner taking over from a different scorekeeper is asked first, before the ref and
        // pool checks.
        if (isOwner && currentMatch().scorekeeper != null && currentMatch().scorekeeper != myUid) {
            ConfirmDialogBuilder.newConfirmDialog(
                "You will take over for the existing scorekeeper. Are you sure you want to continue?",
                "Yes"
            ).show(parentFragmentManager, "scorekeeperRequest")
            return
        }
        val isRef = currentMatch().refs.contains(myTeamId)
        // Users who are neither owner nor ref, and whose team is not in this pool, are warned. A
        // pool with null teamEntryIds skips this check.
        if (!isOwner && !isRef) {
            val pool = currentPool()
            if (pool != null) {
                val poolTeamIds = pool.teamEntryIds
                if (poolTeamIds != null && !poolTeamIds.contains(myTeamId)) {
                    ConfirmDialogBuilder.newConfirmDialog(
                        "You are not in this pool. Are you sure you want to continue?",
                        "Yes"
                    ).show(parentFragmentManager, "scorekeeperRequest")
                    return
                }
            }
        }
        if (currentMatch().refs.isNotEmpty() && !isRef) {
            ConfirmDialogBuilder.newConfirmDialog(
                "You are not a designated ref. Are you sure you want to continue?",
                "Yes"
            ).show(parentFragmentManager, "scorekeeperRequest")
            return
        }
        // Users on neither team send the request at once; players in the match are asked to
        // confirm first.
        if (!currentMatch().teamA.teamEntryIds.contains(myTeamId) && !currentMatch().teamB.teamEntryIds.contains(myTeamId)) {
            requestScorekeeping()
            return
        }
        ConfirmDialogBuilder.newConfirmDialog(
            "You are playing in this match. Are you sure you want to continue?",
            "Yes"
        ).show(parentFragmentManager, "scorekeeperRequest")
    }

    /**
     * Assigning plain strings removes any bold span left by highlightFinalWinner.
     */
    fun resetTeamNameStyles() {
        teamNameLabelA.text = teamNameLabelA.text.toString()
        teamNameLabelB.text = teamNameLabelB.text.toString()
    }

    fun requestScorekeeping() {
        val pool = currentPool()
        // A pool match counts as clear when it is among the pool's readyMatches(); bracket matches
        // always pass this check.
        val readyMatches: Iterable<Match> = pool?.readyMatches() ?: emptyList()
        val earlierMatchesDone = readyMatches.any { currentMatch().matchId == it.matchId } || !isPoolMatch()

        if (!skipEarlierMatchesConfirmed && !earlierMatchesDone) {
            ConfirmDialogBuilder.newConfirmDialog(
                "Earlier matches in this pool have not completed yet. Are you sure you want to continue?",
                "Yes"
            ).show(parentFragmentManager, "skipCvc")
            return
        }
        // The confirmation is used up before the request, so each later call checks again.
        skipEarlierMatchesConfirmed = false

        // The loading dialog stays until the request returns. On success the menu is rebuilt so
        // its scorekeeping entries are worked out again against the match.
        val loading = LoadingDialog()
        loading.arguments = bundleOf("BV_OKTXT" to "OK")
        loading.show(parentFragmentManager, "rqsk_load")

        val params = mutableMapOf<String, Any?>(
            "gamePath" to game.docPath,
            "matchId" to currentMatch().matchId
        )
        divisionId?.let { params["divisionId"] = it }
        bracketPlayId?.let { params["bracketPlayId"] = it }
        TournamentApi.sendRequest(
            "tournaments-requestToScorekeep",
            params,
            onSuccess = {
                loading.dismiss()
                clearMenu()
            },
            onFailure = { loading.dismiss() }
        )
    }

    /**
     * Puts an unfinished match into scorekeeping mode: the action buttons and center divider are
     * hidden, the big labels take the side labels' colors, and the side labels get the current
     * scores.
     */
    fun initLocalSets() {
        if(currentMatch().isFinished()) return
        scoreActionsContainer.visibility = View.GONE

        binding!!.centerDivider.visibility = View.GONE

        scoreLabelA.setTextColor(scoreLabelSideA.getCurrentTextColor())
        scoreLabelB.setTextColor(scoreLabelSideB.getCurrentTextColor())

        scoreLabelSideA.text = scoreLabelA.text
        scoreLabelSideB.text = scoreLabelB.text

        // An empty match gets a first set from setConfigs[0]. localMatchSets then takes the
        // match's sets, and the index lands on the last one: three stored sets give index 2.
        if(currentMatch().sets.isEmpty()) {
            currentMatch().sets.add(MatchResult(currentMatch().setConfigs[0]))
        }
        localMatchSets = currentMatch().sets
        matchSetIndex = currentMatch().sets.size -1

        updateSetIndicator()
        updateNextSetButton()
        updatePointsInfo()

    }

    /**
     * Writes local sets into the match only for a real scorekeeper of a match that needs one, or
     * in the playground. Otherwise the match's sets are left as they are.
     */
    fun syncLocalSets() {
        if(isScorekeeper() && currentMatch().needsScorekeeper() || scorekeeperPlayground ) {
            currentMatch().sets = localMatchSets
        }
    }

    fun updateStatusLabel() {
        if (scorekeeperPlayground) {
            binding!!.nameTextView.visibility = View.INVISIBLE
            return
        }
        // checkNotNull throws when the division is missing.
        binding!!.nameTextView.text = checkNotNull(currentTournament()).describeMatch(
            game, currentMatch(), currentBracket()?.id
        )
    }

    /**
     * Both buttons start hidden. In a relay match the submit button waits for the last config's
     * set: with 4 configs and matchSetIndex 1, isAdvanceSet is true. Otherwise the next-set button
     * shows once the current set has a winner.
     */
    fun updateNextSetButton() {
        nextSetButton.visibility = View.GONE
        submitScoreButton.visibility = View.GONE

        val isAdvanceSet = (currentMatch().relayStyle && matchSetIndex != currentMatch().setConfigs.size - 1)

        if (currentMatch().isDecided() && ! isAdvanceSet) {

            if (!scorekeeperPlayground) {
                submitScoreButton.visibility = View.VISIBLE
            }
        } else {
            val set = currentSetScore
            if (set != null
                && ((set.isWinnerA() || set.isWinnerB()))
                ) {
                nextSetButton.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Draws a small score pair for each non-live set into two containers, and leaves a gap for the
     * live set, which the big labels show. With one set or none, only the big labels are used.
     */
    fun renderSetScores() {

        setScoresContainerA.removeAllViews()
        binding!!.extraLayout.removeAllViews()

        if (currentMatch().sets.size > 1) {

            val sizeDp = 35f
            val marginDp = -3f

            // Converted to px: at density 2 the 35 dp cell is 70 px and the -3 dp margin is -6 px,
            // so the cells overlap slightly.
            val sizeDpInt = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                sizeDp, requireContext().resources.displayMetrics).toInt()
            val marginDpInt = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                marginDp, requireContext().resources.displayMetrics).toInt()

            // Running x offset of the next cell. Each set adds the cell width plus the negative
            // margin, and the live set adds 10 more for its gap. At density 1, a finished
            // three-set match gives 3 × 32 = 96.
            var totalMarginDisplacement = 0
            currentMatch().sets.forEachIndexed {index, set ->
                if (isScorekeeper() && index > matchSetIndex && !currentMatch().isFinished()) return@forEachIndexed
                val textViewA = TextView(context)
                val textViewB = TextView(context)

                textViewA.text = set.teamScoreA.toString()
                textViewB.text = set.teamScoreB.toString()
                textViewA.textAlignment = View.TEXT_ALIGNMENT_CENTER
                textViewB.textAlignment = View.TEXT_ALIGNMENT_CENTER
                textViewA.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19f)
                textViewB.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19f)

                if (set.isWinnerA()) {
                    textViewA.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
                } else if (set.isWinnerB()) {
                    textViewB.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
                }

                // the set currently being played is shown in the big score labels instead
                if (index == (if(isScorekeeper()) matchSetIndex else currentMatch().sets.size -1)
                    && ! currentMatch().isFinished()) {
                    totalMarginDisplacement += 10
                } else {
                    setScoresContainerA .addView(textViewA)
                    binding!!.extraLayout.addView(textViewB)

                    (textViewA.layoutParams as? ConstraintLayout.LayoutParams)?.let { lp ->
                        lp.startToStart = ConstraintSet.PARENT_ID
                        lp.topToTop = ConstraintSet.PARENT_ID
                        lp.marginStart = totalMarginDisplacement
                        lp.width = sizeDpInt
                        lp.height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                            23f, requireContext().resources.displayMetrics).toInt()
                    }
                    (textViewB.layoutParams as? ConstraintLayout.LayoutParams)?.let {lp ->
                        lp.startToStart = ConstraintSet.PARENT_ID
                        lp.topToTop = ConstraintSet.PARENT_ID
                        lp.marginStart = totalMarginDisplacement
                        lp.width = sizeDpInt
                        lp.height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                            23f, requireContext().resources.displayMetrics).toInt()
                    }
                }

                totalMarginDisplacement += (sizeDpInt + marginDpInt)
            }

            // Removes the trailing negative margin, so in the three-set example the width is 96 +
            // 3 = 99 px.
            setScoresContainerA.layoutParams?.width = (totalMarginDisplacement - marginDpInt)

            // A finished multi-set match shows only the small per-set scores.
            if (currentMatch().isFinished()) {
                scoreLabelA.visibility = View.INVISIBLE
                scoreLabelB.visibility = View.INVISIBLE
            }
        } else {
            // With a single set, the container falls back to a fixed 57 dp width.
            setScoresContainerA.layoutParams?.width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                57f, requireContext().resources.displayMetrics).toInt()
            scoreLabelA.visibility = View.VISIBLE
            scoreLabelB.visibility = View.VISIBLE
        }
    }

    /**
     * Sends the current set's score once for each time the pending flag is set. In the playground
     * the flag is cleared but nothing is sent. The client's send time in milliseconds goes along,
     * and the results are ignored.
     */
    fun sendScoreUpdate() {
        if(!pendingScoreSync) return
        pendingScoreSync = false

        if (scorekeeperPlayground) return // No sync for scorekeeper playground

        syncLocalSets()

        // Nothing is sent when there is no current set.
        val set = currentSetScore ?: return
        val params = mutableMapOf<String, Any?>(
            "gamePath" to game.docPath,
            "matchId" to currentMatch().matchId,
            "matchSetNumber" to matchSetIndex,
            "teamScoreA" to set.teamScoreA,
            "teamScoreB" to set.teamScoreB,
            "clientSendTimeMilli" to Date().time
        )
        divisionId?.let { params["divisionId"] = it }
        bracketPlayId?.let { params["bracketPlayId"] = it }
        TournamentApi.sendRequest(
            "tournaments-scoreUpdate",
            params,
            onSuccess = { },
            onFailure = { }
        )
    }

    /**
     * sideA is the screen side, and clickA maps it to a team through blueScoreOnLeftSide. For
     * example, a left tap with the teams swapped changes team B.
     */
    fun adjustScore(delta: Int, sideA: Boolean) {
        syncLocalSets()
        val set = this.currentSetScore

        if (set == null) return

        val clickA = (sideA && blueScoreOnLeftSide || !sideA && !blueScoreOnLeftSide)
        // Adding is refused when the tapped team already won the set, or when the new score would
        // pass the cap; a missing cap counts as 10000. Subtracting is never blocked, only floored
        // at 0.
        if (delta > 0) {
            if((clickA && set.isWinnerA()) || (!clickA && set.isWinnerB())) return
            else if (
                (if(clickA) set.teamScoreA + delta else set.teamScoreB + delta) > set.config.scoreCap ?: 10000
            ) {
                return
            }
        }

        val newMatchSetScoreLabel = if(clickA) {
            set.teamScoreA = (set.teamScoreA + delta).coerceAtLeast(0)
            scoreLabelA.text = set.teamScoreA.toString()
            scoreLabelA.text.toString()
        } else {
            set.teamScoreB = (set.teamScoreB + delta).coerceAtLeast(0)
            scoreLabelB.text = set.teamScoreB.toString()
            scoreLabelB.text.toString()
        }

        // Synced again after the change so the match's sets carry the new score before observers
        // are notified.
        syncLocalSets()

        // The side label follows the tapped side, while the big label follows the team.
        if (sideA) scoreLabelSideA.text = newMatchSetScoreLabel else scoreLabelSideB.text = newMatchSetScoreLabel

        if(delta > 0) {
            updateSetIndicator()
        } else {
            hideSetIndicator()
        }

        // sync to other devices
        if (!pendingScoreSync) {
            pendingScoreSync = true
            Handler(Looper.getMainLooper()).postDelayed(Runnable { sendScoreUpdate() }, 500L)
        }

        updateNextSetButton()
        // Broadcasts the edited game as a GAME_SNAP_UPDATE to registered observers.
        ObserverRegistry.notifyObservers(EventType.GAME_SNAP_UPDATE, mapOf("game" to game))
    }

    /**
     * Shows the switch-sides hint during an undecided set. When getSetCount() is above 2 and the
     * match is not relay, it appears when either team reaches half the win amount, rounded up: a
     * win amount of 15 gives 8. Otherwise it appears at every multiple of 5 total points for win
     * amounts up to 17, or of 7 for higher ones or relay matches: with 21 to win it shows at
     * totals 7, 14 and 21.
     */
    fun updateSetIndicator() {
        syncLocalSets()
        val set = this.currentSetScore
        if (set == null) {
            hideSetIndicator()
        } else if (!set.isWinnerA() && !set.isWinnerB()) {
            val total = set.teamScoreA + set.teamScoreB
            val lastPoint = (total % (if (set.config.winAmount <= 17
                                    && !currentMatch().relayStyle) 5 else 7)) == 0 && total > 0
            val atMidpoint = if (getSetCount() > 2 && !currentMatch().relayStyle) {
                val setNeeded = ceil(set.config.winAmount / 2.0).toInt()
                (set.teamScoreA == setNeeded || set.teamScoreB == setNeeded)
            } else {
                lastPoint
            }
            if (atMidpoint) {
                binding!!.extraTitleText.visibility = View.VISIBLE
                binding!!.extraIcon.setImageResource(R.drawable.ic_switch_sides)
            } else {
                hideSetIndicator()
            }
        } else {
            hideSetIndicator()
        }
    }

    /**
     * Hides the hint and restores the reverse switch-sides icon.
     */
    fun hideSetIndicator() {
        binding!!.extraTitleText.visibility = View.GONE
        binding!!.extraIcon.setImageResource(R.drawable.ic_switch_sides_reverse)
    }

    /**
     * A relay match where getSetCount() is 4 shows "..." and fills the label from
     * describeRelayMatch when the lookup calls back, if the view still exists.
     */
    fun updatePointsInfo() {
        if (currentMatch().relayStyle && getSetCount() == 4) {
            pointsInfoLabel.text = "..."
            currentTournament()?.let { p ->
                val teamEntryIds = currentMatch().teamA.teamEntryIds + currentMatch().teamB.teamEntryIds
                p.findMatchesForTeamEntries(teamEntryIds.map { listOf(it) }, false) {
                    if (binding != null) pointsInfoLabel.text = p.describeRelayMatch(currentMatch())
                }
            }
            return
        }
        // Describes the set count and the first config's rules, and adds the last set's rules when
        // its win amount or cap differ. Three configs give "Best of 3 sets."; two configs give the
        // tiebreak sentence.
        val s = currentMatch().setConfigs.firstOrNull()
        if (s != null && binding != null) {
            val setCount = currentMatch().setConfigs.size
            val s1 = (if (setCount > 1) {
                if (setCount % 2 == 1) {
                    "Best of $setCount sets.\n"
                } else {
                    "Best of $setCount with tie going to the team with the higher total points in the match.\n"
                }
            } else {
                ""
            }) + describeRules(s)
            val s3 = currentMatch().setConfigs.lastOrNull()
            pointsInfoLabel.text = if (setCount > 1 && s3 != null
                && (s3.winAmount != s.winAmount || s3.scoreCap != s.scoreCap)) {
                s1 + "\nSet #$setCount - " + describeRules(s3)
            } else {
                s1
            }
        }
    }

    /**
     * Looks up the ref entries' matches, then, on callback, lists every player name of each ref
     * entry in the order of the match's refs under "Ref" or "Refs". The label is hidden when there
     * are no refs.
     */
    fun updateRefList() {
        if(!isDetachedFromHost() && binding != null) {
            if (currentMatch().refs.isNotEmpty()) {
                val teamEntries = checkNotNull(currentTournament()).getEntriesById(currentMatch().refs)
                val p = checkNotNull(currentTournament())
                val teamIds = teamEntries.map { it.teamId }
                p.findMatchesForTeamEntries(listOf(teamIds), false) {
                    // The callback can arrive after the view is destroyed, so it checks binding
                    // first.
                    if (binding == null) return@findMatchesForTeamEntries
                    val teamEntryRefs = currentMatch().refs
                    val refNames = teamEntries
                        .sortedBy { teamEntryRefs.indexOf(it.teamId) }
                        .flatMap { teamEntry ->
                            teamEntry.getPlayerDetailMap(game, false).entries.map {
                                    entry -> entry.key.extFullName
                            }
                        }
                        .joinToString(", ")
                    refLabel.text = "Ref${
                        if (currentMatch().refs.size > 1) "s" else ""}: $refNames"
                    refLabel.visibility = View.VISIBLE
                }
            } else {
                refLabel.visibility = View.GONE
            }
        }
    }

    /**
     * Hidden when canUseSpot and isStartedWithin(0) are both false, when the user is not an
     * attendee by either lookup, or when the match lacks a team, needs a scorekeeper or is
     * finished.
     */
    fun updateScoreActionVisibility() {
        if (!game.canUseSpot(divisionId)) {
            if (!game.isStartedWithin(0)) {
                scoreActionsContainer.visibility = View.GONE
                return
            }
        }
        val userDoc =
            if (getFirebaseAuth().currentUser != null && SignInHelpers.userDocPath != null) {
                FirestoreProvider.instance().b(SignInHelpers.userDocPath!!)
            } else {
                null
            }
        val myUid = userDoc?.g() ?: ""
        if (game.findAttendee(myUid) == null) {
            if (!game.attendeePaths.contains(myUid)) {
                scoreActionsContainer.visibility = View.GONE
                return
            }
        }
        scoreActionsContainer.visibility =
            if (!currentMatch().hasBothTeams || currentMatch().needsScorekeeper() || currentMatch().isFinished()) {
                View.GONE
            } else {
                View.VISIBLE
            }
    }

    /**
     * Styles only a finished match with a known winner. Both labels are reset first so an earlier
     * winner does not stay bold, and an empty label becomes "Team ???" in bold.
     */
    fun highlightFinalWinner() {
        val teamAWon = currentMatch().teamAWon()
        if (currentMatch().isFinished() && teamAWon != null) {
            resetTeamNameStyles()
            val view = if (teamAWon) teamNameLabelA else teamNameLabelB
            val text = view.text
            val sequence: CharSequence = if (text.length == 0) "Team ???" else text
            val string = SpannableString(sequence)
            string.setSpan(
                if (Build.VERSION.SDK_INT >= 28) {
                    TypefaceSpan(Typeface.create("sans-serif", Typeface.BOLD))
                } else {
                    StyleSpan(Typeface.BOLD)
                },
                0, string.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            view.text = string
        }
    }

    /**
     * Tries pool play's getTargetMatches(), then the bracket's teamSize, then the players per team
     * for the division's game type. updateSetIndicator and updatePointsInfo branch on this value.
     */
    fun getSetCount(): Int {
        val poolPlay = currentDivision()
        if (poolPlay != null) {
            return poolPlay.getTargetMatches()
        }
        val bracket = currentBracket()
        if (bracket != null) {
            return bracket.teamSize
        }
        return game.getDivisionGameType(divisionId).playersPerTeam()
    }

    /**
     * These view getters dereference binding with !!, so they throw if called after onDestroyView.
     */
    val scoreLabelSideA: TextView get() {
        return binding!!.leftScoreLabel
    }

    val nextSetButton: Button get() {
        return binding!!.nextSetButt
    }

    val pointsInfoLabel: TextView get() {
        return binding!!.pointsInfoLabel
    }

    val refLabel: TextView get() {
        return binding!!.refLabel
    }

    val scoreLabelSideB: TextView get() {
        return binding!!.rightScoreLabel
    }

    val scoreActionsContainer: ConstraintLayout get() {
        return binding!!.scoreActionsContainer
    }

    val scoreLabelA: TextView get() {
        return binding!!.scoreLabelA
    }

    val scoreLabelB: TextView get() {
        return binding!!.scoreLabelB
    }

    val setScoresContainerA: ConstraintLayout get() {
        return binding!!.setScoresContainerA
    }

    val submitScoreButton: Button get() {
        return binding!!.submitScoreButt
    }

    val teamNameLabelA: TextView get() {
        return binding!!.teamNameLabelA
    }

    val teamNameLabelB: TextView get() {
        return binding!!.teamNameLabelB
    }

    /**
     * Clamps matchSetIndex to the last local set; returns null when localMatchSets is empty.
     */
    val currentSetScore get():MatchResult? {
        val index = minOf(matchSetIndex, localMatchSets.size - 1)
        return if (localMatchSets.isEmpty()) {
            null
        } else {
            localMatchSets[index]
        }
    }

    companion object {
        /**
         * Argument keys; openScoreSubmit passes values to ScoreSubmitDialog under the same
         * strings.
         */
        private const val ARG_MATCH_ID = "BV_MATCH_ID"
        private const val ARG_GAME = "BV_GAME"
        private const val ARG_DIVISION_ID = "BV_DID"
        private const val ARG_POOL_PLAY_ID = "BV_PLPID"
        private const val ARG_BRACKET_PLAY_ID = "BV_BPID"

        /**
         * Builds the rule text. A cap above the win amount adds "Win by 2.": winAmount 21 with cap
         * 25 gives "First to 21 wins. Win by 2. Cap at 25." A cap of 21 gives "First to 21 wins.
         * Cap at 21.", and no cap gives "First to 21 wins. Win by 2."
         */
        fun describeRules(set: MatchSet): String {
            var s = "First to ${set.winAmount} wins."
            set.scoreCap?.let {
                s += (if (it > set.winAmount) {
                    " Win by 2."
                } else {
                    ""
                }) + " Cap at $it."
            } ?: run { s += " Win by 2." }
            return s
        }
    }
}
