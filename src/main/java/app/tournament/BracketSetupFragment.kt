/*
 * Shows a form for setting up one bracket play in a division and previews its elimination tree.
 * onCreate reads the game, division id and bracket id from the arguments, onCreateView builds the
 * binding by hand, and onViewCreated fills the form from the saved bracket and wires the
 * listeners. Stepper edits set pendingChange and refresh the player count. drawBracket, posted to
 * the main looper, clears bracketView and lets layoutBracket recurse over the seed labels, adding
 * one plain View per line and one TextView per team name. The layout metric fields are shared by
 * all drawing methods.
 */
package app.tournament

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.widget.NestedScrollView
import app.binding.BracketFormBinding
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.kg.torvevik.NumberStepperView
import com.kg.torvevik.R
import app.model2.TournamentData as Division
import app.model2.EliminationRule
import app.model2.Game
import app.model2.DivisionSettings
import kotlin.math.ceil
import kotlin.math.log2
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow

class BracketSetupFragment : BaseMenuFragment() {

    /**
     * The continuing flag comes from the BV_CONTINUE argument read in onCreate.
     */
    override fun actionBarTitle(): String =
        if (continuing) "Generate Bracket Prep" else "Bracket Setup"

    /**
     * Adds extra menu items only outside the first-time configuration flow; the remove item
     * follows the remove button's visibility, which onViewCreated sets.
     */
    override fun clearMenu() {
        super.clearMenu()
        if (!initConfig) {
            addToCurrentMenu("Edit Match Configuration") {
                // Passes -1 for a missing id, the same sentinel that onCreate turns back into
                // null.
                getFragmentSwap()?.addFragment(
                    MatchConfigFragment(), Bundle().apply {
                        putParcelable("BV_GAME", game)
                        putInt("BV_DID", gameId ?: -1)
                        putInt("BV_BPID", bracketId ?: -1)
                        putBoolean("BV_POP_ON_DONE", true)
                    }
                )
            }
            if (binding.removeBracketButt.visibility == View.VISIBLE) {
                addToCurrentMenu("Remove This Bracket") {
                    onRemoveClicked()
                }
            }
        }
    }

    /**
     * Set in onCreate from the BV_GAME argument; the cast throws if that argument is missing.
     */
    lateinit var game: Game
    /**
     * Non-null only between onCreateView and onDestroyView, so binding throws outside that window.
     */
    private var _binding: BracketFormBinding? = null
    val binding: BracketFormBinding
        get() = _binding!!

    /**
     * Both ids are null when the argument was absent or stored as -1.
     */
    var gameId: Int? = null
    var bracketId: Int? = null
    /**
     * First-time flow: hides the remove button, adds no menu items, and makes onContinueClicked
     * open MatchConfigFragment with init flags.
     */
    private var initConfig: Boolean = false
    var continuing: Boolean = false

    /**
     * Set only by selectPool and passed to saveBracketPlay; it stays null when the source pool
     * picker is never shown.
     */
    var selectedPoolId: Int? = null
    /**
     * Parallel to the source pool dropdown, so a dropdown position is also an index into this
     * list.
     */
    private var poolIds: List<Int> = listOf()

    /**
     * Defaults to Semis when the bracket has no saved stage to select.
     */
    var stage: EliminationRule = EliminationRule.Semis

    /**
     * Set by the team size and team count steppers and by handleNewMatchConfigs; never cleared
     * here.
     */
    var pendingChange: Boolean = false

    /** The match configs chosen in the match config dialog, else the bracket's saved ones. */
    private var newMatchConfigs: List<DivisionSettings>? = null
    val extraTeams: List<DivisionSettings>?
        get() = newMatchConfigs ?: currentDivision?.findBracketPlay(bracketId)?.games

    /** The match config dialog's answer; applying it to the contenders bracket is a pending change. */
    fun handleNewMatchConfigs(configs: List<DivisionSettings>, applyToContender: Boolean) {
        newMatchConfigs = configs
        // The OR keeps an earlier pending change even when this answer does not apply to the
        // contenders bracket.
        pendingChange = pendingChange || applyToContender
    }
    val currentDivision: Division?
        get(){
            return game.getDivision(gameId)
        }
    /**
     * Players per team entry; updatePlayerInfo divides by it, falling back to the game type's side
     * size when the division is not found.
     */
    val teamSize: Int
        get(){
            return currentDivision?.teamEntrySize
                ?: game.getDivisionGameType(gameId).sideSize()
        }

    /**
     * Pixel metrics, -1 until drawBracket runs; slotHeight is set once, while columnWidth and
     * labelTextSize are recomputed on every draw.
     */
    private var slotHeight: Int = -1
    private var columnWidth: Int = -1
    private var labelTextSize: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        game = arguments?.getParcelable<Game>("BV_GAME") as Game
        // The -1 default lets a missing argument and a stored -1 both map to null.
        gameId = arguments?.getInt("BV_DID", -1)?.takeIf { it != -1 }
        bracketId = arguments?.getInt("BV_BPID", -1)?.takeIf { it != -1 }
        initConfig = arguments?.getBoolean("BV_INIT_CONFIG", false) ?: false
        continuing = arguments?.getBoolean("BV_CONTINUE", false) ?: false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setHasOptionsMenu(true)
        val view = inflater.inflate(R.layout.bracket_form, container, false)

        // Looks up a view the layout must contain, failing with its resource name otherwise
        fun <T : View> findRequired(id: Int): T =
            view.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val helpText = findRequired<TextView>(R.id.helpText)
        val bracketView = findRequired<FrameLayout>(R.id.bracketView)
        // Views kept in no variable are still looked up, so a layout lacking any of them fails
        // here with its resource name.
        findRequired<TextView>(R.id.roundLabel)
        val roundStepper = findRequired<NumberStepperView>(R.id.roundStepper)
        val doubleElimButton = findRequired<TextInputLayout>(R.id.doubleElimButton)
        findRequired<ConstraintLayout>(R.id.doubleElimContainer)
        val doubleElimExtrasContainer = findRequired<ConstraintLayout>(R.id.doubleElimExtrasContainer)
        val editConfigButton = findRequired<ImageView>(R.id.editConfigButton)
        findRequired<TextView>(R.id.doubleElimLabel)
        val doubleElimSwitch = findRequired<Switch>(R.id.doubleElimSwitch)
        findRequired<TextView>(R.id.doubleElimTitle)
        val contendersNote = findRequired<TextView>(R.id.contendersNote)
        findRequired<TextView>(R.id.hasBronzeMatchLabel)
        val hasBronzeMatchSwitch = findRequired<Switch>(R.id.hasBronzeMatchSwitch)
        val bracketNameText = findRequired<TextInputEditText>(R.id.bracketNameText)
        val seedingRow = findRequired<TextInputLayout>(R.id.seedingRow)
        val numPlayersInfoLabel = findRequired<TextView>(R.id.numPlayersInfoLabel)
        val numTeamsStepper = findRequired<NumberStepperView>(R.id.numTeamsStepper)
        findRequired<TextView>(R.id.numTeamsLabel)
        val removeBracketButt = findRequired<Button>(R.id.removeBracketButt)
        findRequired<NestedScrollView>(R.id.scrollView)
        val selectSourcePoolPlayButton = findRequired<TextInputLayout>(R.id.selectSourcePoolPlayButton)
        val sourcePoolLayout = findRequired<ConstraintLayout>(R.id.sourcePoolLayout)
        findRequired<TextView>(R.id.optionsTitle)
        val optionsLayout = findRequired<LinearLayout>(R.id.optionsLayout)
        val continueButton = findRequired<Button>(R.id.continueButton)
        findRequired<TextView>(R.id.teamSizeLabel)
        val teamSizeStepper = findRequired<NumberStepperView>(R.id.teamSizeStepper)

        // The cast requires the inflated root to be a ConstraintLayout; the argument order must
        // match the binding constructor.
        _binding = BracketFormBinding(
            view as ConstraintLayout,
            helpText,
            bracketView,
            roundStepper,
            doubleElimButton,
            doubleElimExtrasContainer,
            editConfigButton,
            doubleElimSwitch,
            contendersNote,
            hasBronzeMatchSwitch,
            bracketNameText,
            seedingRow,
            numPlayersInfoLabel,
            numTeamsStepper,
            removeBracketButt,
            selectSourcePoolPlayButton,
            sourcePoolLayout,
            optionsLayout,
            continueButton,
            teamSizeStepper
        )
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val bracket = currentDivision?.findBracketPlay(bracketId)
        // A seeded bracket is handled as a contenders bracket: most of the form is locked or
        // hidden below.
        val isContenders = bracket != null && bracket.isSeeded

        if (initConfig) {
            binding.removeBracketButt.visibility = View.GONE
        } else {
            binding.contendersNote.visibility = View.GONE
            // The source pool picker is offered only when editing a non-contenders bracket.
            if (!isContenders) {
                currentDivision?.let { division ->
                    division.findBracketPlay(bracketId)?.let { bracketPlay ->

                        val maxRounds = mutableMapOf<Int, String>()
                        // maxNumber stays -1000 when no pool has a depth above 0, so it then
                        // matches no entry in poolIds.
                        var maxDepth = 0
                        var maxNumber = -1000
                        // Collects pools whose depth reaches the division's current pool round and
                        // tracks the deepest pool; on equal depth the first one seen wins.
                        for (stage in division.poolPlays){
                            val depth = division.getPoolRoundDepth(stage.stageNumber)
                            if (depth >= division.currentPoolPlayRound){
                                maxRounds[stage.stageNumber] = stage.name
                            }
                            if (depth > maxDepth) {
                                maxDepth = depth
                                maxNumber = stage.stageNumber
                            }
                        }

                        // Keeps only the deepest candidates; e.g. pools 1, 2, 3 with depths 2, 2,
                        // 1 and current round 1 give maxDepth 2, maxNumber 1 and m = {1, 2}.
                        val m = maxRounds.filter { division.getPoolRoundDepth(it.key) == maxDepth }
                            .toMutableMap()

                        // With one or no candidates the picker stays hidden and selectedPoolId
                        // stays null.
                        if (m.size > 1) {
                            poolIds = m.keys.toList()

                            val adapter = HighlightArrayAdapter(requireContext(), m.values.toList())
                            (binding.selectSourcePoolPlayButton.editText as? AutoCompleteTextView)?.setAdapter(
                                adapter
                            )
                            // Preselects the bracket's saved source pool, else the deepest one;
                            // indexOf yields -1 when absent, so coerceAtLeast falls back to the
                            // first entry.
                            selectPool(poolIds.indexOf(bracketPlay.sourcePoolPlayId ?: maxNumber).coerceAtLeast(0))

                            binding.selectSourcePoolPlayButton.requestFocus()
                            binding.sourcePoolLayout.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }

        if (continuing) {
            binding.continueButton.text = "Continue"
            binding.removeBracketButt.visibility = View.GONE
        }

        // Players per bracket team: the saved value, else the game type's side size; the stepper
        // floor is 2 or the division's entry size, whichever is larger.
        val teams = bracket?.teamSize ?: game.getDivisionGameType(gameId).sideSize()
        val minSize = max(2, currentDivision?.teamEntrySize ?: 2)
        binding.teamSizeStepper.setMin(minSize)
        binding.teamSizeStepper.setMax(8)
        binding.teamSizeStepper.setValue(teams)

        // Runs before the team count is loaded below; the call at the end of the setup repeats it
        // with the final values.
        updatePlayerInfo()


        bracket?.let{
            binding.bracketNameText.setText(it.bracketName)

            // Zero or one bracket play in the division counts as a single bracket.
            val singleBracket = (currentDivision?.bracketPlays?.size ?: 0) <= 1
            // For an individual division with one bracket, the count comes from the spot limit;
            // e.g. limit 32, bracket team size 4 and entry size 2 give 32 / (4 / 2) = 16. The
            // inner division is integer division.
            val numTeams =
                if (currentDivision?.isTeamsTournament == true || !singleBracket) it.numTeams
                else game.getSpotLimit(gameId).div(it.teamSize / currentDivision!!.teamEntrySize)
            binding.numTeamsStepper.setValue(numTeams)

            // That derived count is locked while editing, since it follows from the spot limit
            // rather than the form.
            if (!initConfig && currentDivision?.isTeamsTournament != true && singleBracket) binding.numTeamsStepper.isEnabled = false

            // Advanced
            binding.hasBronzeMatchSwitch.isChecked = it.hasBronzeMatch

            binding.roundStepper.setValue(it.roundIndex)

            // A contenders bracket keeps only the seeding row, continue button and help text
            // visible among the options.
            if (isContenders) {
                // Disabled
                binding.teamSizeStepper.isEnabled = false
                binding.numTeamsStepper.isEnabled = false
                binding.doubleElimSwitch.isEnabled = false

                binding.removeBracketButt.visibility = View.GONE

                for (child in binding.optionsLayout.children){
                    if (!child.equals(binding.seedingRow) &&              // Don't hide the seeding row
                        !child.equals(binding.continueButton) &&           // Don't hide the continue button
                        !child.equals(binding.helpText)) {                 // Don't hide the help text
                        child.visibility = View.GONE
                    }
                }

                binding.contendersNote.visibility = View.VISIBLE
                // The winners bracket is looked up by the contender's maxRounds value; "???" is
                // shown when none matches.
                val winnerBracketName = currentDivision?.findBracketPlay(it.maxRounds)?.bracketName ?: "???"
                binding.contendersNote.text = "This is a contenders bracket for the winners bracket named $winnerBracketName.\n\n" +
                    "To remove this bracket, either remove the winners bracket or turn off Double Elimination in the" +
                    " winners bracket and regenerate that bracket.\n\nWhenever you regenerate the winners bracket, this bracket will also be" +
                    " regenerated.\n\nNote that this contenders bracket can have a separate default match configuration then the winners bracket."
            }
        }

        // The stage dropdown is filled only for an existing bracket, and its saved stage is
        // selected by its position in EliminationRule.entries.
        currentDivision?.findBracketPlay(bracketId)?.let {bracket ->
            val adapter = HighlightArrayAdapter(requireContext(), EliminationRule.entries.map { it.toString() })
            (binding.doubleElimButton.editText as? AutoCompleteTextView)?.setAdapter(adapter)
            selectStage(EliminationRule.entries.indexOf(bracket.stage))
            binding.doubleElimButton.requestFocus()
        }
        binding.doubleElimSwitch.isChecked = bracket?.isActive ?: false
        // Both refreshes run after every saved value is loaded, so the switch state and counts
        // shown match the bracket.
        updateDoubleElimUi()
        updatePlayerInfo()

        // Draw the bracket tree without getting blocked
        Handler(Looper.getMainLooper()).post {
            drawBracket()
        }

        (binding.selectSourcePoolPlayButton.editText as? AutoCompleteTextView)?.setOnItemClickListener { _, _, position, _ ->
            selectPool(position)
        }
        // Pending edits are checked and tooltips cleared before the match config screen is pushed.
        binding.editConfigButton.setOnClickListener {
            DialogHelpers.checkPendingAndLoadNew(this)
            clearPendingToolTips()
                getFragmentSwap()?.addFragment(
                    MatchConfigFragment(), Bundle().apply {
                        putParcelable("BV_GAME", game)
                        putInt("BV_DID", gameId ?: -1)
                        putInt("BV_BPID", bracketId ?: -1)
                        putBoolean("BV_POP_ON_DONE", true)
                    }
                )
        }

        (binding.doubleElimButton.editText as? AutoCompleteTextView)?.setOnItemClickListener { _, _, position, _ ->
            selectStage(position)
        }
        // Toggling double elimination only refreshes the UI; it does not set pendingChange.
        binding.doubleElimSwitch.setOnCheckedChangeListener { _, _ ->
            updateDoubleElimUi()
            updatePlayerInfo()
        }
        // Both steppers mark a pending change and recompute the player count; the preview is not
        // redrawn here.
        binding.teamSizeStepper.setChangeListener {
            onChange()
            updatePlayerInfo()
        }
        binding.numTeamsStepper.setChangeListener {
            onChange()
            updatePlayerInfo()
        }
        // Save checks the form and hands the bracket play built from it to the screen below.
        binding.continueButton.setOnClickListener(BracketConfigClickListener(this, 1))
        binding.removeBracketButt.setOnClickListener {
            onRemoveClicked()
        }
    }

    /**
     * position must be valid for poolIds and the adapter; setText with false puts the label in the
     * field without filtering the dropdown, and selectedPosition marks the highlighted row.
     */
    fun selectPool(position: Int){
        selectedPoolId = poolIds[position]
        (binding.selectSourcePoolPlayButton.editText as? AutoCompleteTextView)?.let {
            (it.adapter as? HighlightArrayAdapter)?.let { aa ->
                aa.getItem(position)?.let {
                    binding.selectSourcePoolPlayButton.editText?.let { et ->
                        (et as? AutoCompleteTextView)?.setText(it.toString(), false)
                    }
                }
                aa.selectedPosition = position
            }
        }
    }

    fun selectStage(position: Int){
        // position indexes EliminationRule.entries in the same order the adapter was built from.
        stage = EliminationRule.entries[position]
        (binding.doubleElimButton.editText as? AutoCompleteTextView)?.let {
            (it.adapter as? HighlightArrayAdapter)?.let { aa ->
                aa.getItem(position)?.let {
                    binding.doubleElimButton.editText?.let { et -> (et as? AutoCompleteTextView)?.setText(it.toString(), false) }
                }
                aa.selectedPosition = position
            }
        }
    }

    private fun updateDoubleElimUi(){
        // The stage dropdown is dimmed to 0.65 alpha and disabled while the switch is off.
        binding.doubleElimButton.isEnabled = binding.doubleElimSwitch.isChecked
        binding.doubleElimButton.alpha = if (binding.doubleElimButton.isEnabled) 1.0f else 0.65f

        // Hide extras when Double-Elim is off
        binding.doubleElimExtrasContainer.visibility = if (binding.doubleElimSwitch.isChecked) View.VISIBLE else View.GONE
    }

    fun updatePlayerInfo(){
        // Players = teams × players per team; entries = players / teamSize. E.g. 8 teams of 4 with
        // entry size 2 give "32 players. 16 team entries."; 5 teams of 3 give 15 players and
        // "7.5".
        val playerCount = binding.numTeamsStepper.getValue() * binding.teamSizeStepper.getValue()
        var teamCount = (playerCount / teamSize).toString()
        if (playerCount % teamSize != 0)
            teamCount = String.format("%.1f", playerCount.toDouble() / teamSize)
        binding.numPlayersInfoLabel.text = "$playerCount players. $teamCount team entries."
    }

    /**
     * If the bracket is found and saving fails, the screen is popped and nothing else happens;
     * with no bracket found, saving is skipped.
     */
    private fun onContinueClicked(){
        currentDivision?.findBracketPlay(bracketId)?.let {
            if (!DialogHelpers.saveBracketPlay(game, currentDivision, selectedPoolId, it)){
                popBackStack()
                return
            }
            notifyDivisionChanged()
        }

        // In the first-time flow the match config screen follows, flagged as both initial and
        // continuing.
        if (initConfig)
            getFragmentSwap()?.addFragment(
                MatchConfigFragment(),
                Bundle().apply {
                    putParcelable("BV_GAME", game)
                    putInt("BV_DID", gameId ?: -1)
                    putInt("BV_BPID", bracketId ?: -1)
                    putBoolean("BV_INIT_CONFIG", true)
                    putBoolean("BV_CONTINUE", true)
                }
            )
    }

    private fun onRemoveClicked(){
        // Signals, pops and notifies only when removeBracketPlay returns a non-null result.
        currentDivision?.removeBracketPlay(gameId, bracketId)?.let{
            DialogHelpers.signalBracketPlaysChanged(it)
            popBackStack()
            notifyDivisionChanged()
        }
    }

    private fun onChange(){
        pendingChange = true
    }

    /**
     * The pixel value is truncated toward zero by toInt.
     */
    private fun dpToPx(dp: Float): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            resources.displayMetrics
        ).toInt()
    }

    /**
     * Recursively draws one match at the right edge of box, then splits the names into two halves
     * and lays each out in half the height, one column to the left.
     */
    private fun layoutBracket(teamNames: List<String>, box: BracketBox) {
        val teamLineLength = columnWidth
        val midX = box.x
        val midY = box.y

        // Draw base match consisting of two teams (each 'slotHeight' above/below center).
        val mBox = BracketBox(box.externalX - teamLineLength, box.y + (box.length/4) - slotHeight/2, teamLineLength, box.length/2 + slotHeight)
        // One or zero names draws nothing; two names are a first-round match with both labels.
        if (teamNames.size <= 1)
            return
        if (teamNames.size == 2){
            drawMatch(mBox, teamNames[0], teamNames[1])
            return
        }

        // Deals names in a back-and-forth pattern 0, 1, 1, 0, 0, 1, 1, 0; e.g. 1..8 gives the top
        // half 1, 4, 5, 8 and the bottom half 2, 3, 6, 7.
        var teams = arrayOf<MutableList<String>>(mutableListOf(), mutableListOf())
        var target = 1
        var index = 0
        for (name: String in teamNames) {
            teams[index].add(name)
            index += target
            if (index >= teams.size || index < 0) {
                target *= -1
                index += target
            }
        }

        val goal: MutableList<String> = teams[0]
        val other: MutableList<String> = teams[1]
        // A side is labelled only when its half holds a single team; a larger half has its own
        // sub-bracket, so the label is blank.
        drawMatch(mBox, if (goal.size == 1) goal[0] else "", if (other.size == 1) other[0] else "")

        // Computed top and bottom brackets sizes.
        val childBracketSize = Dimensions(box.width - mBox.width, box.length/2 - slotHeight)
        val topBox = BracketBox(Point(midX, midY), childBracketSize)
        // The bottom child starts slotHeight below the parent's vertical middle.
        val bottomBox = BracketBox(Point(midX, box.midY + slotHeight), childBracketSize)

        // Layout top and bottom brackets.
        layoutBracket(goal, topBox)
        layoutBracket(other, bottomBox)
    }

    fun drawBracket() {
        binding.bracketView.removeAllViews()
        // 10dp is converted once and reused for every later draw.
        if (slotHeight == -1) slotHeight = dpToPx(10f)

        val numTeams: Int = binding.numTeamsStepper.getValue()
        val teamNames: MutableList<String> = mutableListOf()
        // Preview labels are the seed numbers 1 to numTeams.
        for (i in 1..numTeams) {
            teamNames.add("$i")
        }

        // The finish line takes the rightmost 60dp at mid-height, and the tree is laid out in the
        // width that remains.
        val finishLineLength = dpToPx(60f)

        val leftPadding = finishLineLength
        val rightPadding = 0

        // Draw finish line
        drawHorizontalLine(finishLineLength, binding.bracketView.width, binding.bracketView.height / 2)

        // Width is from left padding to right padding.
        val width = (binding.bracketView.width) - leftPadding - rightPadding

        // Determine number of stages using # of teams and divide.
        val stageCount = ceil(log2(teamNames.size.toDouble())).toInt()
        columnWidth = width / stageCount

        // Determine font size using number of teams and divide.
        val columnCount = 2.0.pow(stageCount)/ 2
        val slotScale = 0.75
        // E.g. height 800px, slotHeight 20px, 4 matches: (800 − 6 × 20) / 4 × 0.75 = 127px, which
        // the clamp to 8–16dp then reduces to 16dp.
        val calculatedTextSize = ((binding.bracketView.height.toDouble() - (columnCount * 2 - 2)*slotHeight) / columnCount * slotScale).toInt()
        labelTextSize = min(max(dpToPx(8f), calculatedTextSize), dpToPx(16f))

        // The root box covers the whole drawable area from the top-left corner of bracketView.
        val base = BracketBox(Point(0, 0), Dimensions(width, binding.bracketView.height))
        layoutBracket(teamNames, base)
    }

    /**
     * Draws a 1dp vertical joiner as tall as box, two horizontal lines one column long ending at
     * box.externalX, and a name label above each line.
     */
    private fun drawMatch(box: BracketBox, topName: String, bottomName: String) {
        // Vertical line will be drawn 1dp left of the current match.
        val verticalX = box.externalX - dpToPx(1f)

        // Align with the center of the game.
        val verticalY = box.midY

        val width = dpToPx(1f)
        val height = box.length

        val verticalLine = View(requireContext())
        verticalLine.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.passive_guideline))
        // The cast below relies on FrameLayout.addView giving the child default
        // FrameLayout.LayoutParams, so the view must be added before its params are edited.
        binding.bracketView.addView(verticalLine)

        (verticalLine.layoutParams as FrameLayout.LayoutParams).apply {
            leftMargin = verticalX
            topMargin = verticalY - height / 2
            this.width = width
            this.height = height
        }

        // Top is aligned with the top and slightly overlaps it by 0.5dp
        drawHorizontalLine(columnWidth, box.externalX, box.y + dpToPx(0.5f))
        // Bottom is aligned with the bottom and slightly overlaps it by 0.5dp
        drawHorizontalLine(columnWidth, box.externalX, box.y + box.length - dpToPx(0.5f))

        val nameWidth = columnWidth
        // Labels are 3dp taller than the text size and inset 2dp from the column's left edge.
        val nameHeight = labelTextSize + dpToPx(3f)

        val inset = dpToPx(2f)

        // Team name labels
        val topNameLabel = TextView(requireContext()). apply {
            text = topName
            setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize.toFloat())
        }
        binding.bracketView.addView(topNameLabel)

        val bottomNameLabel = TextView(requireContext()). apply {
            text = bottomName
            setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize.toFloat())
        }
        binding.bracketView.addView(bottomNameLabel)

        // Top team name sits just above the top horizontal line.
        (topNameLabel.layoutParams as FrameLayout.LayoutParams).apply {
            leftMargin = box.externalX - columnWidth + inset
            // Labels end at their line's y, so the text sits above the line.
            topMargin = box.y - nameHeight
            this.width = nameWidth
            this.height = nameHeight
        }

        // Bottom team name sits just above the bottom horizontal line.
        (bottomNameLabel.layoutParams as FrameLayout.LayoutParams).apply {
            leftMargin = box.externalX - columnWidth + inset
            topMargin = box.y + box.length - nameHeight
            this.width = nameWidth
            this.height = nameHeight
        }
    }

    /**
     * Draws a 1dp line that ends at startX and extends width pixels to the left, centred on
     * startY; like the other drawing methods, it edits the params only after addView.
     */
    private fun drawHorizontalLine(width: Int, startX: Int, startY: Int) {
        val height = dpToPx(1f)

        val line = View(requireContext())
        line.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.passive_guideline))
        binding.bracketView.addView(line)

        (line.layoutParams as FrameLayout.LayoutParams).apply {
            leftMargin = startX - width
            topMargin = startY - height / 2
            this.width = width
            this.height = height
        }
    }
}
