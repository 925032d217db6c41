/*
 * Edits the settings of one pool play stage in a tournament division and keeps a live text preview
 * of how entries split into pools. onCreate reads the game, division, stage and mode flags from
 * the arguments. onCreateView then builds a view binding from the inflated layout. onViewCreated
 * fills the steppers and the source-stage dropdown from the stage, derives default pool counts,
 * and wires most steppers to updateDescription. The derived properties entryCount, isRotating,
 * isCoed and gameConfig are recomputed on every read from the game and the current stepper values,
 * so the preview follows the controls.
 */
package app.tournament

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import app.binding.PoolPlayConfigBinding
import app.model2.DivisionSettings
import app.model2.Game
import app.model2.GameType
import app.model2.Stage
import app.model2.TournamentData
import app.jalrivik.MatchTexts
import app.tournament.PoolPlayActions as PoolPlaySetupMenuAction
import app.tournament.PoolPlayClickListener as PoolPlaySetupClickListener
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.kg.torvevik.NumberStepperView
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

/**
 * Every property that goes through binding!! is only usable between onCreateView and
 * onDestroyView, because binding is null outside that window.
 */
class PoolPlaySetupFragment : BaseMenuFragment() {
    var initConfig = false
    lateinit var game: Game
    /**
     * The menu entries are added only when the fragment is not in initial-config mode. The remove
     * entry also depends on the remove button being visible, so continue mode, which hides that
     * button, offers no remove entry.
     */
    override fun clearMenu() {
        super.clearMenu()
        if (!initConfig) {
            addToCurrentMenu("Edit Match Configuration", PoolPlaySetupMenuAction(this, 0))
            if (removeButton.visibility == View.VISIBLE) {
                addToCurrentMenu("Remove This Pool Play", PoolPlaySetupMenuAction(this, 1))
            }
        }
    }

    var continueMode = false
    override fun actionBarTitle(): String {
        return if (continueMode) "Generate Pools Prep" else "Pool Play Setup"
    }

    var matchId: Int? = null
    var selectedTeamId: Int? = null

    /**
     * Nothing happens when no stage matches poolPlayId. Configs picked in the dialog are kept in
     * matchConfigs and take priority over the stage's own configs in updateDescription.
     */
    fun showMatchConfigDialog() {
        val poolPlay = this.poolPlay ?: return
        val dialog = MatchConfigDialogFragment()
        dialog.arguments = bundleOf(
            "BV_GAME" to game,
            "BV_DID" to matchId,
            "BV_CFG_TYPE" to BracketConfigType.PoolPlay,
            "BV_POOL_PLAY" to poolPlay
        )
        dialog.callback = { configs, _ ->
            matchConfigs = configs
            updateDescription()
        }
        dialog.hasLastSet = true
        dialog.show(parentFragmentManager, "tbpc_editdmc")
    }

    /**
     * An existing stage's published value decides this whenever it is non-null. Otherwise the
     * division's coedSplit is used, falling back to the game-wide coedSplit when the division is
     * not found.
     */
    val isCoed: Boolean
        get() = poolPlay?.published
                ?: (game.findDivision(matchId)?.coedSplit ?: game.coedSplit)
    val gameConfig: GameType
        get() = game.getDivisionGameType(matchId)

    var matchConfigs: List<DivisionSettings>? = null

    val matchesPerEntryStepper get() = binding!!.matchesPerEntryStepper as NumberStepperView
    val numTeamsContainer get() = binding!!.numTeamsContainer as ConstraintLayout
    val numTeamsStepper get() = binding!!.numTeamsStepper as NumberStepperView
    val poolCountStepper get() = binding!!.poolCountStepper as NumberStepperView

    /**
     * poolPlaySetup must resolve to a division here, or the !! throws. A poolPlayId with no
     * matching stage yields null.
     */
    val poolPlay: Stage?
        get() = poolPlaySetup!!.findPoolPlayById(poolPlayId)
    var poolPlayId = -10

    val removeButton: Button get() = binding!!.removeButt

    /**
     * A stage with a cutoff compares against the team-size stepper instead of the game's players
     * per team. For example, an entryCount of 1 with 2 players per team gives 1 < 2, so entries
     * rotate partners, while an entry size of 2 does not rotate.
     */
    val isRotating: Boolean
        get() {
            val limit = poolPlay?.takeIf { it.hasCutoff() }
                ?.let { teamSizeStepper.getValue() } ?: gameConfig.playersPerTeam()
            return entryCount < limit
        }
    val sourceField: TextInputLayout get() = binding!!.selectSourcePoolPlayButton
    /**
     * The fallback to players per team applies when the division, or the source stage, yields no
     * size.
     */
    val entryCount: Int
        get() {
            var size = poolPlaySetup?.teamEntrySize
            // With a cutoff, entries come from the source pool play
            if (poolPlay?.hasCutoff() == true) {
                size = poolPlaySetup?.findPoolPlayById(poolPlay?.cutoff)?.completedMatches
            }
            return size ?: game.getDivisionGameType(matchId).playersPerTeam()
        }
    val teamSizeStepper get() = binding!!.teamSizeStepper as NumberStepperView
    val poolPlaySetup: TournamentData?
        get() = game.getDivision(matchId)

    /**
     * index must be a valid position in teamIds. The adapter is assumed to list names in the same
     * order as teamIds, so one index selects both the id and the displayed text. setText is called
     * with filtering off so the dropdown does not reopen.
     */
    fun selectItem(index: Int) {
        selectedTeamId = teamIds[index]
        val adapter = (sourceField.editText as? AutoCompleteTextView)?.adapter as? HighlightArrayAdapter
        if (adapter != null) {
            (adapter.getItem(index) as String?)?.let {
                (sourceField.editText as? AutoCompleteTextView)?.setText(it, false)
            }
            adapter.selectedPosition = index
        }
    }
    var teamIds = emptyList<Int>()

    /**
     * Argument order matters only in that arguments must hold a Game, or the cast throws. A
     * missing or -1 division id becomes null, and a missing stage id keeps -10.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        game = arguments?.getParcelable<Game>("BV_GAME") as Game
        matchId = arguments?.getInt("BV_DID", -1).takeIf { it != -1 }
        poolPlayId = arguments?.getInt("BV_PLPID", -10) ?: -10
        initConfig = arguments?.getBoolean("BV_INIT_CONFIG", false) ?: false
        continueMode = arguments?.getBoolean("BV_CONTINUE", false) ?: false
    }

    var binding: PoolPlayConfigBinding? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View? {
        setHasOptionsMenu(true)
        // Each bindView call throws if its view is absent. Calls whose result is dropped still
        // serve as presence checks for the layout.
        val view = inflater.inflate(2131558533, group, false)
        // Looks up a required child view, failing with its resource name when the layout lacks it
        fun <T : View> bindView(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        bindView<TextView>(2131362187)
        val descriptionText = bindView<TextView>(2131362315)
        val initialSetupText = bindView<TextView>(2131362500)
        val matchConfigButton = bindView<Button>(2131362680)
        val matchesPerEntryContainer = bindView<ConstraintLayout>(2131362684)
        bindView<TextView>(2131362685)
        val matchesPerEntryStepper = bindView<NumberStepperView>(2131362686)
        val nameContainer = bindView<ConstraintLayout>(2131362781)
        val nameEditText = bindView<TextInputEditText>(2131362782)
        bindView<TextInputLayout>(2131362783)
        val teamCountStepper = bindView<NumberStepperView>(2131362842)
        val numTeamsContainer = bindView<ConstraintLayout>(2131362849)
        val numTeamsStepper = bindView<NumberStepperView>(2131362850)
        bindView<TextView>(2131362851)
        bindView<TextView>(2131362985)
        val poolCountStepper = bindView<NumberStepperView>(2131362986)
        bindView<TextView>(2131363004)
        val removeButt = bindView<Button>(2131363049)
        bindView<NestedScrollView>(2131363109)
        val selectSourcePoolPlayButton = bindView<TextInputLayout>(2131363143)
        val selectSourcePoolPlayContainer = bindView<ConstraintLayout>(2131363144)
        bindView<TextView>(2131363213)
        bindView<LinearLayout>(2131363218)
        val submitButton = bindView<Button>(2131363251)
        bindView<ConstraintLayout>(2131363303)
        bindView<TextView>(2131363304)
        val teamSizeStepper = bindView<NumberStepperView>(2131363305)
        val root = view as ConstraintLayout
        binding = PoolPlayConfigBinding(
            root,
            descriptionText, initialSetupText, matchConfigButton, matchesPerEntryContainer, matchesPerEntryStepper,
            nameContainer, nameEditText, teamCountStepper, numTeamsContainer, numTeamsStepper,
            poolCountStepper, removeButt, selectSourcePoolPlayButton, selectSourcePoolPlayContainer,
            submitButton, teamSizeStepper
        )
        return root
    }

    /**
     * The binding is cleared so the destroyed view hierarchy is not retained while the fragment
     * lives on.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Outside initial-config mode, the name field, the match-config button and the remove
        // button become visible. The match-config button's clicks go to the listener with code 0.
        if (!initConfig) {
            binding!!.initialSetupText.visibility = View.GONE
            binding!!.nameContainer.visibility = View.VISIBLE
            binding!!.matchConfigButton.visibility = View.VISIBLE
            removeButton.visibility = View.VISIBLE
            binding!!.matchConfigButton.setOnClickListener(PoolPlaySetupClickListener(this, 0))
        }
        if (continueMode) {
            binding!!.submitButton.text = "Continue"
            removeButton.visibility = View.GONE
        }
        poolPlay?.let { stage ->
            (binding!!.nameEditText as TextInputEditText).setText(stage.name)
            // Only stages with a cutoff get the source dropdown, the team-size bounds and the
            // team-count stepper. Later code keys off numTeamsContainer's visibility to tell this
            // case apart.
            if (poolPlay!!.hasCutoff()) {
                (binding!!.selectSourcePoolPlayContainer as ConstraintLayout).visibility = View.VISIBLE
                poolPlaySetup?.let { setup ->
                    poolPlay?.let { plp ->
                        val stageToName = mutableMapOf<Int, String>()
                        // deepestStage stays -1000 unless some other stage has a depth above 0.
                        // Ties keep the first stage found at that depth.
                        var deepestStage = -1000
                        var maxDepth = 0
                        for (stage in setup.poolPlays) {
                            val stageNumber = stage.stageNumber
                            if (stageNumber == poolPlayId) continue
                            val depth = setup.getPoolRoundDepth(stageNumber)
                            // Only stages at or past the division's current pool play round are
                            // offered as sources, but every other stage still competes for
                            // deepest.
                            if (depth >= setup.currentPoolPlayRound) stageToName[stage.stageNumber] = stage.name
                            if (depth > maxDepth) {
                                maxDepth = depth
                                deepestStage = stageNumber
                            }
                        }
                        // mutableMapOf keeps insertion order, so keys and values line up index by
                        // index between teamIds and the adapter.
                        teamIds = stageToName.keys.toList()
                        val adapter = HighlightArrayAdapter(requireContext(), stageToName.values.toList())
                        (sourceField.editText as? AutoCompleteTextView)?.setAdapter(adapter)
                        // The stage's own cutoff is preselected when set; otherwise the deepest
                        // stage is.
                        selectItem(teamIds.indexOf(plp.cutoff ?: deepestStage))
                        sourceField.requestFocus()
                    }
                }
                val games = poolPlay!!.getTargetMatches()
                // The minimum is at least 2, and higher when the division's entry size is larger.
                // For example, an entry size of 3 gives a range of 3 to 8.
                teamSizeStepper.setMin(max(2, poolPlaySetup?.teamEntrySize ?: 2))
                teamSizeStepper.setMax(8)
                teamSizeStepper.setValue(games)
                numTeamsContainer.visibility = View.VISIBLE
                numTeamsStepper.setValue(poolPlay!!.tiebreakLimit ?: 4)
            }
            (binding!!.teamCountStepper as NumberStepperView).setValue(poolPlay!!.teamCount)
        }
        // This is the number of teams: the team-count stepper when shown, otherwise the maximum
        // spots divided by entry size. For example, 24 spots with an entry size of 2 gives 12
        // teams, and with minTeamsPerPool 3 the pool cap is 12 / 3 = 4, since integer division
        // floors.
        val n = if (numTeamsContainer.visibility == View.VISIBLE) numTeamsStepper.getValue()
        else (game.getMaxSpots(matchId) / poolPlaySetup!!.teamEntrySize)
        poolCountStepper.setMax(n / game.minTeamsPerPool)
        // Each pool is sized for about five teams. For example, a non-rotating setup with 2
        // players per team and an entry size of 2 gives (2 / 2) * 5 = 5.
        val ept =
            (if (isRotating) entryCount else (gameConfig.playersPerTeam() / entryCount)) * 5
        val spots = if (numTeamsContainer.visibility == View.VISIBLE) numTeamsStepper.getValue()
        else game.getSpotLimit(matchId)
        // The stage's maxGames wins when present. Otherwise, 16 spots with ept 5 give ceil(16 / 5)
        // = 4 pools. A result of 1 or less leaves the stepper at its current value.
        val games = poolPlay?.maxGames ?: ceil(spots.toDouble() / ept).toInt()
        if (games > 1) poolCountStepper.setValue(games)
        if (isRotating) {
            binding!!.matchesPerEntryContainer.visibility = View.VISIBLE
            matchesPerEntryStepper.setValue(poolPlay?.entryCount ?: 4)
        }
        updateDescription()
        (sourceField.editText as? AutoCompleteTextView)?.setOnItemClickListener { _, _, i, _ ->
            selectedTeamId = teamIds[i]
            // The view has already put the chosen text in the field, so only the id and the
            // highlight need updating here.
            val adapter = (sourceField.editText as? AutoCompleteTextView)?.adapter as? HighlightArrayAdapter
            if (adapter != null) {
                adapter.selectedPosition = i
            }
        }
        teamSizeStepper.setChangeListener { updateDescription() }
        numTeamsStepper.setChangeListener { updateDescription() }
        poolCountStepper.setChangeListener { updateDescription() }
        matchesPerEntryStepper.setChangeListener { updateDescription() }
        // Submit and remove go to the same listener type as the match-config button, told apart by
        // codes 1 and 2.
        binding!!.submitButton.setOnClickListener(PoolPlaySetupClickListener(this, 1))
        removeButton.setOnClickListener(PoolPlaySetupClickListener(this, 2))
    }

    /**
     * Rebuilds the whole preview from scratch on each call, reading the live stepper values, so it
     * can be called from any change listener.
     */
    fun updateDescription() {
        var teamCount = game.getSpotLimit(matchId)
        if (numTeamsContainer.visibility == View.VISIBLE) teamCount = numTeamsStepper.getValue()
        val playerCount = entryCount * teamCount
        // Single-player entries in a coed division are shown as an even split. For example, 16
        // players become 8 men and 8 women, and an odd count drops the remainder from both halves.
        val forEntries = (if (entryCount == 1) if (isCoed) " (${playerCount / 2} men, ${playerCount / 2} women)" else "" else " ($teamCount team entries)")
        var description =
            "With $playerCount players$forEntries," + " this breaks down as:"
        val categoryName = if (entryCount == 1) "players" else "teams"
        val poolCount = poolCountStepper.getValue()
        // This equals the size of the largest pool produced by the loop below.
        val playoffQualifierCount = ceil(teamCount.toDouble() / poolCount).toInt()
        val poolToEntryCount = mutableListOf<Int>()
        for (i in 0 until poolCount) {
            // Dividing the remaining teams by the remaining pools and rounding up spreads entries
            // evenly with larger pools first. For example, 14 teams in 4 pools gives ceil(14/4)=4,
            // ceil(10/3)=4, ceil(6/2)=3, ceil(3/1)=3, so the sizes are [4, 4, 3, 3].
            val currentCount = ceil(teamCount.toDouble() / (poolCount - i)).toInt()
            poolToEntryCount.add(currentCount)
            teamCount -= currentCount
        }
        description += "\n"
        var currentCount = 0
        var lastQuantity = poolToEntryCount.firstOrNull() ?: 0
        fun terminate() {
            description += "\n• $currentCount pools with $lastQuantity $categoryName each"
        }
        // Runs of equal pool sizes are collapsed into one bullet each. Afterwards, currentCount
        // holds the length of the last run, so it equals poolCount only when every pool is the
        // same size.
        poolToEntryCount.forEach { e ->
            if (e != lastQuantity) {
                terminate()
                currentCount = 0
            }
            lastQuantity = e
            currentCount++
        }
        terminate()
        if (!isRotating) {
            // A full round robin is described only when all pools are equal. For example, a pool
            // of 4 means 3 matches per team and choose(4) = 6 per pool.
            if (currentCount == poolCount) {
                val matchups = choose(playoffQualifierCount)
                description += "\n\n" + StringBuilder().append("• Each team will play ${playoffQualifierCount - 1} matches, for a total of $matchups matches per pool.")
            }
        }
        else {
            val entryTermUppercase = if (entryCount == 1) "Players" else "Teams"
            description += "\n\n" + StringBuilder().append("• $entryTermUppercase will rotate who they play with, forming teams of ${gameConfig.playersPerTeam()}.")
            // needed is the number of players in one match. The first branch covers a pool that
            // exactly fills one match, such as 4 single players with 2 per team, where each player
            // plays 3 matches.
            val needed = 2 * gameConfig.playersPerTeam()
            if (needed == entryCount * playoffQualifierCount && gameConfig.playersPerTeam() / entryCount == 2) {
                val entryTerm = if (entryCount == 1) "player" else "team entry"
                description += "\n\n" + StringBuilder().append("• Each $entryTerm will play ${playoffQualifierCount - 1} matches.")
            } else if (poolToEntryCount.isNotEmpty()) {
                val rotationalSizes = mutableListOf<String>()
                // base2 is the number of entries taking part in one match.
                val base2 = needed / entryCount
                // Candidate sizes start at the largest pool minus 4, but at least 4 and above the
                // matches per entry. Coed divisions also require at least twice the matches per
                // entry.
                var n = max(max(poolToEntryCount.max() - 4, 4),
                    matchesPerEntryStepper.getValue() + 1
                )
                if (isCoed) n = max(n, matchesPerEntryStepper.getValue() * 2)
                // Ten consecutive sizes are tested. A size qualifies when its total entry-match
                // slots divide evenly into matches. For example, 8 entries per match, 4 matches
                // each, and a start of 6 give 6, 8, 10, 12 and 14.
                for (i in n until n + 10) {
                    if (i * matchesPerEntryStepper.getValue() % base2 == 0) rotationalSizes.add(i.toString())
                }
                val entry = if (matchesPerEntryStepper.getValue() == 1) "match" else "matches"
                description += "\n\n" + StringBuilder().append("• Sample pool sizes that can yield ${matchesPerEntryStepper.getValue()} $entry per team entry: " + rotationalSizes.joinToString(", "))
            }
        }
        if (!initConfig) {
            // min() throws on an empty list, so this relies on poolCount being at least 1.
            val smallestPool = poolToEntryCount.min()
            val configs = matchConfigs ?: poolPlay?.configs
            ?: if (!isRotating && (poolCount == currentCount || smallestPool > 4)) {
                if (smallestPool == 3) {
                    listOf(
                        DivisionSettings(), DivisionSettings(),
                        DivisionSettings().apply { winAmount = 15 }
                    )
                } else if (smallestPool == 4) {
                    listOf(DivisionSettings().apply { winAmount = 28 })
                } else listOf(DivisionSettings())
            } else null
            if (configs != null) {
                description += "\n" +
                        MatchTexts.matchSummary(configs) + "\n(Pools can override this match configuration.)"
            } else {
                description += "\n" + "• Match configurations may vary (i.e. 4-team pools to 28, 5-team pools to 21)."
            }
        }
        binding!!.descriptionText.text = description
    }

    companion object {
        /** Number of distinct pairings among [n] entries. */
        @JvmStatic
        fun choose(n: Int): Int {
            // Counts pairs from n entries via the symmetry C(n, 2) = C(n, n-2), so the loop runs
            // at most twice. For example, n = 5 gives 5, then 5 * 4 / 2 = 10. For n = 2, k is 0
            // and the result is 1.
            if (2 > n) return 0
            val k = min(2, n - 2)
            var result = 1
            var i = 0
            while (i < k) {
                val next = (n - i) * result
                // Each division is exact because the product of i consecutive integers is
                // divisible by i!.
                i++
                result = next / i
            }
            return result
        }
    }
}
