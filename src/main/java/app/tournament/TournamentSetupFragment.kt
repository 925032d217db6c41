/*
 * Lets the user set up a tournament for the Game passed in arguments under BV_GAME: pool play,
 * bracket play, team entry size and whether admins form teams. onCreateView binds the
 * tournament_dialog views into a GameScreenBinding. Typed getters such as poolPlaySwitch give role
 * names to its fields by casting them. onViewCreated presets the controls from the game and wires
 * listeners, and saveGameConfig rebuilds game.tournament from the switches and stepper. Results
 * from the pool and bracket configuration screens arrive through the result listeners registered
 * in loadData.
 */
package app.tournament

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.setFragmentResultListener
import androidx.viewbinding.ViewBindings
import app.binding.GameScreenBinding
import app.model2.BracketPlay
import app.model2.Game
import app.model2.Stage
import app.model2.TournamentData
import com.kg.torvevik.NumberStepperView
import com.kg.torvevik.R
import java.lang.ref.WeakReference

class TournamentSetupFragment : BaseFragment3() {
    lateinit var game: Game
    var binding: GameScreenBinding? = null
    /**
     * Shared by both result keys. Any returned configuration rechecks whether bracket play is
     * allowed and relabels subtitleText as Reconfigure.
     */
    val configListener: (String, Bundle) -> Unit =
        { _, _ ->
            updateBracketSwitchEnabled()
            (binding!!.subtitleText as Button).text = "Reconfigure"
        }

    override val title: String
        get() = "Tournament Setup"

    override fun loadData() {
        // The configuration screens must set their results under exactly these keys for
        // configListener to run.
        setFragmentResultListener("poolPlayConfig", configListener)
        setFragmentResultListener("bracketPlayConfig", configListener)
    }


    /**
     * Each getter casts a binding field to the view type it holds. It throws while binding is
     * null, that is, before onCreateView or after onDestroyView.
     */
    val poolPlaySwitch: Switch
        get() = binding!!.contentView as Switch

    val teamEntrySizeStepper: NumberStepperView
        get() = binding!!.recyclerPitches as NumberStepperView

    val poolPlayConfigureButton: Button
        get() = binding!!.countText as Button

    val bracketPlaySwitch: Switch
        get() = binding!!.progressBar as Switch

    val bracketConfigureButton: Button
        get() = binding!!.titleText as Button

    /**
     * While viewRef is null, saveGameConfig returns at once. onViewCreated then disables the
     * option switch and both configure buttons and labels subtitleText Enable.
     */
    var viewRef: WeakReference<*>? = null

    /**
     * Builds the pool and bracket lists from the two switches, then replaces game.tournament with
     * a new TournamentData.
     */
    fun saveGameConfig() {
        viewRef ?: return

        val poolPlays: List<Stage>
        val bracketPlays: List<BracketPlay>

        if (poolPlaySwitch!!.isChecked) {
            var poolPlay = game.tournament?.poolPlays?.firstOrNull()
            // Pool play is always rebuilt as one Stage. With 4 players per team and a stepper
            // value of 2, completedMatches is 2 and totalMatches is 4.
            poolPlays = listOf(
                Stage(
                    1, maxGames = 0,
                    completedMatches = teamEntrySizeStepper.getValue(), totalMatches = game.gameType.playersPerTeam()
                )
            )

            // Name, maxGames, teamCount and entryCount are copied from the previous first pool
            // stage, so changing the entry size keeps those settings. Any further stages are
            // dropped.
            if (poolPlay != null) {
                poolPlays.firstOrNull()?.name = poolPlay.name
                poolPlays.firstOrNull()?.maxGames = poolPlay.maxGames
                poolPlays.firstOrNull()?.teamCount = poolPlay.teamCount
                poolPlays.firstOrNull()?.entryCount = poolPlay.entryCount
            }
        } else {
            poolPlays = emptyList()
        }

        // Existing bracket plays are kept as they are. Only when there are none is a single
        // BracketPlay made, with teamCount set to players per team.
        if (bracketPlaySwitch!!.isChecked) {
            bracketPlays = game.tournament?.bracketPlays
                ?: listOf(BracketPlay(1, teamCount = game.gameType.playersPerTeam()))
        } else {
            bracketPlays = emptyList()
        }

        // The tournament is replaced whole. The second argument is always an empty list, and
        // adminFormsTeams comes from the searchInput switch.
        game.tournament = (TournamentData(
            teamEntrySizeStepper.getValue(),
            emptyList(),
            poolPlays = poolPlays,
            bracketPlays = bracketPlays,
            adminFormsTeams = (binding!!.searchInput as Switch).isChecked
        ))
    }

    /**
     * Bracket play needs four teams' worth of players: with 2 per team the threshold is 8, so
     * minPlayers 7 disables and unchecks the switch. Once onViewCreated has attached listeners,
     * that uncheck also fires the bracket switch's change listener.
     */
    fun updateBracketSwitchEnabled() {
        val teamCount = game.gameType.playersPerTeam() * 4

        bracketPlaySwitch!!.isEnabled = game.minPlayers >= teamCount
        if (!bracketPlaySwitch!!.isEnabled) {
            bracketPlaySwitch!!.isChecked = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The game must be present in arguments; a missing value makes the cast throw.
        game = arguments?.getParcelable<Game>("BV_GAME") as Game
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setHasOptionsMenu(true)
        val root = inflater.inflate(R.layout.tournament_dialog, container, false)
        // Each required view is looked up in turn; the id of the first missing one is reported.
        var id = 2131361889
        // return@run leaves only the run block, so reaching the code after it means a lookup
        // failed. A full set returns the root from inside.
        run {
            val infoIcon = ViewBindings.findChildViewById<ImageView>(root, id) ?: return@run
            id = 2131361890
            ViewBindings.findChildViewById<TextView>(root, id) ?: return@run
            id = 2131361891
            val optionSwitch = ViewBindings.findChildViewById<Switch>(root, id) ?: return@run
            id = 2131362014
            val bracketButton = ViewBindings.findChildViewById<Button>(root, id) ?: return@run
            id = 2131362018
            ViewBindings.findChildViewById<TextView>(root, id) ?: return@run
            id = 2131362019
            val bracketSwitch = ViewBindings.findChildViewById<Switch>(root, id) ?: return@run
            id = 2131362168
            val enableButton = ViewBindings.findChildViewById<Button>(root, id) ?: return@run
            id = 2131362444
            ViewBindings.findChildViewById<TextView>(root, id) ?: return@run
            id = 2131362445
            val gameTypeText = ViewBindings.findChildViewById<TextView>(root, id) ?: return@run
            id = 2131362988
            val poolButton = ViewBindings.findChildViewById<Button>(root, id) ?: return@run
            id = 2131362990
            ViewBindings.findChildViewById<TextView>(root, id) ?: return@run
            id = 2131362992
            val poolSwitch = ViewBindings.findChildViewById<Switch>(root, id) ?: return@run
            id = 2131363109
            ViewBindings.findChildViewById<NestedScrollView>(root, id) ?: return@run
            id = 2131363179
            ViewBindings.findChildViewById<TextView>(root, id) ?: return@run
            id = 2131363218
            ViewBindings.findChildViewById<LinearLayout>(root, id) ?: return@run
            id = 2131363293
            val teamEntrySizeText = ViewBindings.findChildViewById<TextView>(root, id) ?: return@run
            id = 2131363294
            val stepper = ViewBindings.findChildViewById<NumberStepperView>(root, id) ?: return@run
            id = 2131363308
            val wildcardInfoIcon = ViewBindings.findChildViewById<ImageView>(root, id) ?: return@run
            id = 2131363309
            ViewBindings.findChildViewById<TextView>(root, id) ?: return@run
            id = 2131363310
            val wildcardSwitch = ViewBindings.findChildViewById<Switch>(root, id) ?: return@run
            val layout = root as ConstraintLayout
            // The argument order decides which binding field holds which view, and the role
            // getters above depend on it.
            binding = GameScreenBinding(
                layout, infoIcon, optionSwitch, bracketButton, bracketSwitch, enableButton,
                gameTypeText, poolButton, poolSwitch, teamEntrySizeText, stepper,
                wildcardInfoIcon, wildcardSwitch
            )
            return layout
        }
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Every binding!! use after this throws until onCreateView runs again.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shows the division and game type side by side, for example "Open 2v2" when those are the
        // two values.
        binding!!.addButton.text = "${game.primaryDivisionName} ${game.gameType}"
        // The stepper's maximum and starting value are both players per team, so it starts at the
        // top rather than from game.tournament.
        teamEntrySizeStepper!!.setMax(game.gameType.playersPerTeam())
        teamEntrySizeStepper!!.setValue(game.gameType.playersPerTeam())
        updateBracketSwitchEnabled()
        // This runs before the change listeners are attached, so it sets the configure button's
        // starting visibility directly from the switch.
        if (viewRef != null) {
            bracketConfigureButton.visibility =
                if (bracketPlaySwitch!!.isChecked) View.VISIBLE else View.GONE
        }
        (binding!!.destButton as TextView).text = "Must be a divisor of " + game.gameType.playersPerTeam() +
                " (defined in Game Type). If less than " + game.gameType.playersPerTeam() +
                ", then pool play will be \"round robin\" where each team entry will rotate to form different teams."

        if (viewRef == null) {
            (binding!!.targetGameButton as Switch).isChecked = false
            (binding!!.targetGameButton as Switch).isEnabled = false
            poolPlayConfigureButton!!.isEnabled = false
            poolPlayConfigureButton.visibility = View.GONE
            bracketConfigureButton.isEnabled = false
            bracketConfigureButton.visibility = View.GONE
            (binding!!.subtitleText as Button).text = "Enable"
        }

        // Every stepper change rewrites game.tournament straight away, not only when the screen is
        // left.
        teamEntrySizeStepper!!.setChangeListener { saveGameConfig() }

        // The second argument picks the action: SetupOptionClickListener uses 0 to 4 for the five
        // controls, and VisibilityToggleListener uses 0 for pool and 1 for bracket.
        binding!!.actionButton.setOnClickListener(
            SetupOptionClickListener(this, 0)
        )

        poolPlaySwitch!!.setOnCheckedChangeListener(VisibilityToggleListener(this, 0))
        bracketPlaySwitch!!.setOnCheckedChangeListener(VisibilityToggleListener(this, 1))

        poolPlayConfigureButton.setOnClickListener(SetupOptionClickListener(this, 1))
        bracketConfigureButton.setOnClickListener(SetupOptionClickListener(this, 2))
        binding!!.infoText.setOnClickListener(SetupOptionClickListener(this, 3))
        binding!!.subtitleText.setOnClickListener(SetupOptionClickListener(this, 4))
    }
}
