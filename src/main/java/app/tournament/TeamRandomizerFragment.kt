/*
 * Builds a screen where the user picks team size, court count, coed mode and the players to
 * include for one event, then draws randomized teams from that input. onCreate reads the Event
 * from the arguments, and onCreateView builds the EditFormBinding. onViewCreated either calls
 * loadPlayers directly for the "playground" doc path or queries the event's attendees through a
 * completion handler. loadPlayers sorts attendees into on-court, organizer and spectator lists,
 * adds plus-one guests, and then either restores a RandomizerState kept in MapPruner.map or builds
 * the options UI. showTeams, the TeamBuilderListener callback, saves the state and redraws the
 * teams; every view added at runtime goes into addedViews so clearAddedViews can remove exactly
 * those.
 */
package app.tournament

import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Space
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.setFragmentResultListener

import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.kg.torvevik.AttendeePlayerView
import com.kg.torvevik.NumberStepperView
import com.kg.torvevik.R

import java.lang.ref.WeakReference

import app.activity.HostActivity
import app.binding.EditFormBinding
import app.jalrivik.MatchupRandomizer
import app.jalrivik.PlayerItemView
import app.fenvotro.MapUtils
import app.compat.ColorCompat
import app.dialogs.newMessageDialog
import app.firebase.FirestoreProvider
import app.handlers.DispatchLambda
import app.listeners.CompleteHandler
import app.model2.Event
import app.model2.GameType
import app.model2.PlayerProfile
import app.model2.TeamList
import app.ui.helpers.AppComposeHelpers
import app.util2.CollectionUtils2
import app.util2.ListUtils2
import kotlin.math.max

/**
 * Each generated view is added to verticalLayout and also recorded in addedViews, so the layout's
 * static children survive every redraw.
 */
class TeamRandomizerFragment : BaseMenuFragment(), TeamBuilderListener {
    /**
     * Set in onCreateView and nulled in onDestroyView; the getters below use !!, so they may only
     * be read while the view exists.
     */
    var binding: EditFormBinding? = null
    /**
     * Assigned in onCreate from the "BV_GAME" argument; reading it before then throws.
     */
    lateinit var game: Event
    /**
     * Created by createTeamBuilder, either for a restore or on demand, and dropped in onDestroy
     * after its pending work is cancelled.
     */
    var teamBuilder: TeamRandomizer? = null
    var randomizerState: RandomizerState? = null
    override fun loadData() {
        // Results posted under "simpleTitleEditDialog" are forwarded to dialogListener with their
        // key and bundle.
        setFragmentResultListener("simpleTitleEditDialog") { key, bundle -> dialogListener(key, bundle) }
    }

    val dialogListener = ResultListenerLambda(this, 3)

    /**
     * These getters cast the generic binding views to their concrete widget types; each throws if
     * binding is null.
     */
    val scrollView: NestedScrollView
        get() = binding!!.scrollView!! as NestedScrollView
    val shuffleButton: Button
        get() = binding!!.fourthView!! as Button

    val undoButton: ImageView
        get() = binding!!.fifthView!! as ImageView
    val verticalLayout: LinearLayout
        get() = binding!!.labelView!! as LinearLayout

    /**
     * Starts at CoedOff, becomes CoedTeams in onCreate for coed games, and is overwritten from the
     * saved code in restoreSavedState.
     */
    var coedMode = CoedMode.CoedOff

    /**
     * Filled by loadPlayers: playing attendees and every plus-one go here, non-attending ones go
     * to organizers, and the rest go to spectators.
     */
    val playersOnCourt = ArrayList<PlayerProfile>()
    val organizers = ArrayList<PlayerProfile>()
    val spectators = ArrayList<PlayerProfile>()

    /**
     * The players included in the next randomization; elements are dereferenced with !!, so null
     * entries are not expected.
     */
    var players = ArrayList<PlayerProfile?>()

    val addedViews = ArrayList<View?>()
    /**
     * Compared against the limit of 61 in showAddPlayerDialog.
     */
    var playerCount = 1
    var courtCount = 1
    /**
     * Keyed by player path; the value comes from the attendee's isMale, and paths with no known
     * value have no entry.
     */
    var coedAssignments = LinkedHashMap<String, Boolean?>()
    var coedAssignmentsCopy = LinkedHashMap<String, Boolean?>()
    /**
     * Remembers which gender button opened the add-player dialog, so its result can use the value.
     */
    var pendingCoedAdd: Boolean? = null
    /**
     * Reset to 0 before the options are built, then set to the layout's child count just after the
     * last player row.
     */
    var scrollMarker = 0
    /**
     * When non-null, this replaces the team size derived from the game type.
     */
    var teamSizeOverride: Int? = null
    /**
     * A margin in dp; every use multiplies it by the screen density.
     */
    val viewMargin = 28
    var playersById = LinkedHashMap<String, PlayerProfile>()

    fun isCoedGame(): Boolean {
        return this.game.coedSplit
    }

    /**
     * Adds an empty full-width view of the given dp height and tracks it for removal.
     */
    fun addSpacer(height: Int) {
        val tv = View(this.requireContext())
        this.verticalLayout.addView(tv)
        tv.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Height in dp times the density. At density 2.75, a height of 20 gives 55 px.
        tv.layoutParams.height = (height * MapUtils.displayMetrics(this).density).toInt()
        addedViews.add(tv)
    }

    /**
     * Draws one read-only player row for the team display; only stored profiles get a click
     * handler.
     */
    fun addPlayerView(player: PlayerProfile) {
        val state = PlayerItemView.DEFAULT_STATE
        val coed = coedAssignments[player.path]
        // coed may be null when the player's gender is unknown.
        val view = AppComposeHelpers.createPlayerView(
            player,
            true,
            false,
            coed,
            this.requireActivity(),
            this.verticalLayout
        )
        verticalLayout.addView(view)
        // The edge buffer is viewMargin (28) dp. At density 2.75, that is 77.
        view.setEdgeBuffers((viewMargin * requireContext().resources.displayMetrics.density).toInt())
        // Plus-one guests have no stored profile to open
        if (!player.path.contains("//po") && player.path.startsWith("players/")) {
            view.setOnClickListener(PlayerClickListener(player, this, 1))
        }
        addedViews.add(view)
    }

    /**
     * Builds a fresh TeamRandomizer from the current players, teamSize and courtCount. Coed
     * splitting is on only when the game is coed and the mode is not CoedOff. The builder's maps
     * are replaced before addPlayers fills them, and coed flags are then re-keyed from player path
     * to the builder's team id.
     */
    fun createTeamBuilder() {
        val builder = TeamRandomizer(
            activity,
            null,
            emptyList(),
            teamSize,
            courtCount,
            isCoedGame() && coedMode != CoedMode.CoedOff,
            coedMode,
            false,
            2
        )
        builder.playerEntries = LinkedHashMap()
        builder.entryCache = LinkedHashMap()
        builder.addPlayers(players)

        // Key the coed assignments by the builder's team ids
        val coedById = LinkedHashMap<String, Boolean?>()
        // Paths with no entry in the builder, such as players no longer included, are skipped.
        for (path in coedAssignments.keys) {
            val entry = builder.playerEntries?.get(path)
            if (entry != null) {
                coedById[entry.teamId.toString()] = coedAssignments.getValue(path)
            }
        }
        // The coed map is applied only when the builder has no opponent counts yet.
        if (builder.opponentCounts.isEmpty()) {
            builder.coedById = coedById.toMutableMap()
        }
        // WeakReference does not keep its referent alive, so the builder's links back to itself
        // and to this fragment do not hold either one in memory.
        builder.selfRef = WeakReference(builder)
        teamBuilder = builder
        builder.listenerRef = WeakReference(this)
    }

    /**
     * Snapshots the players and the builder's teams, resting data, sizes and coed mode. With no
     * builder, it falls back to team size 1, rest count 0 and empty collections. Opponent and rest
     * counts are read only when the builder is a MatchupRandomizer.
     */
    fun buildSavedState(): RandomizerState {
        val pl = ListUtils2.copyList<PlayerProfile?>(players)
        val coed = (teamBuilder as? MatchupRandomizer)?.opponentCounts ?: LinkedHashMap()
        val teamSize = teamBuilder?.teamSize ?: 1
        val teams = teamBuilder?.let { ListUtils2.copyList<TeamGroup>(it.buildTeams()) } ?: ArrayList()
        val restCounts =
            (teamBuilder as? MatchupRandomizer)?.restCounts?.toMutableMap() ?: LinkedHashMap()
        val restCount = teamBuilder?.restCount ?: 0
        val resting = teamBuilder?.let { it.getRestingPlayers() } ?: ArrayList()
        val st = RandomizerState()
        st.players = pl
        st.coedMap = coed
        st.teamSize = teamSize
        st.teams = teams
        st.restCounts = restCounts
        st.restCount = restCount
        st.restingPlayers = resting
        st.teamSizeOverride = teamSizeOverride
        st.coedCode = coedMode.code
        st.courtCount = courtCount
        return st
    }

    /**
     * Removes only the tracked views, empties the list, and returns the scroll to the top.
     */
    fun clearAddedViews() {
        for (v in addedViews) this.verticalLayout.removeView(v)
        addedViews.clear()
        scrollView.scrollTo(0, 0)
    }

    /**
     * Builds one row of the "players to include" list. The edit-buffer tap is dispatched with code
     * 17, and a row click is wired only when editable is true.
     */
    fun createPlayerView(player: PlayerProfile?, editable: Boolean): AttendeePlayerView {
        val state = PlayerItemView.DEFAULT_STATE
        val coed = coedAssignments[player!!.path]
        val view = AppComposeHelpers.createPlayerView(
            player, true, false, coed, this.requireActivity(), this.verticalLayout
        )
        view.setEditBufferClick({ DispatchLambda(this, player, view, 17)(it) }, true)
        view.setEdgeBuffers((viewMargin * requireContext().resources.displayMetrics.density).toInt())
        if (editable) {
            view.setOnClickListener(PlayerClickListener(player, this, 0))
        }
        return view
    }

    /**
     * Uses the override when set, else the game type; for example FOURS gives 4, and any type not
     * listed gives 2.
     */
    val teamSize: Int
        get() = if (teamSizeOverride != null) teamSizeOverride!!
        else when (this.game.gameType) {
            GameType.THREES -> 3
            GameType.FOURS -> 4
            GameType.SIXES -> 6
            else -> 2
        }

    /**
     * Turns the attendee list and playersById into the three player buckets, then restores or
     * builds the screen and wires the bottom buttons.
     */
    fun loadPlayers() {
        // With false, this re-enables the shuffle button.
        setLoading(false)

        // Collect on-court players
        run {
            playersOnCourt.clear()
            organizers.clear()
            spectators.clear()
            for (attendee in this.game.attendees) {
                // Attendees whose playerName has no loaded profile are skipped entirely, including
                // their plus-ones.
                val player = playersById[attendee.playerName]
                if (player == null) continue

                // The order matters: isPlaying wins over everything, a non-attending attendee is
                // an organizer, and an attending non-player is a spectator.
                when {
                    attendee.isPlaying -> playersOnCourt.add(player)
                    !attendee.isAttending -> organizers.add(player)
                    else -> spectators.add(player)
                }

                // Add coed
                val coed = attendee.isMale
                if (coed != null) coedAssignments[player.path] = coed

                // Add plus ones
                val plusOnes = attendee.plusOnes
                // Plus-ones are always on court and inherit the host's isMale. For example,
                // plusOnes = 2 on path "players/a" adds "players/a//po0" and "players/a//po1",
                // named "... Friend #1" and "... Friend #2".
                for (i in 0..<plusOnes) {
                    val plusOne = PlayerProfile()
                    plusOne.path = player.path + "//po" + i
                    val c = i + 1
                    plusOne.name = player.name + " Friend #" + c
                    plusOne.username = player.username + "_plus_one_" + c
                    playersOnCourt.add(plusOne)
                    val coedPlusOne = attendee.isMale
                    if (coedPlusOne != null) coedAssignments[plusOne.path] = coedPlusOne
                }
            }
        }
        // Keeps a snapshot of the coed flags as loaded from the attendees.
        coedAssignmentsCopy = LinkedHashMap(coedAssignments)

        // One court per two full teams, never fewer than 1. Fourteen players with team size 3 give
        // 14 / 6 = 2 courts, and 5 players give 0, which is raised to 1.
        courtCount = max((playersOnCourt.size / (teamSize * 2)).toDouble(), 1.0).toInt()

        // The saved state is reused only when it has teams and every currently included player is
        // still on court. On a fresh fragment players is empty, so the check passes whenever saved
        // teams exist.
        val ss = MapPruner.map[game.docPath] as RandomizerState?
        if (ss != null
            && !ss.teams.isEmpty()
            && players.all { p -> playersOnCourt.any { x -> x.path == p!!.path } }
        ) {
            restoreSavedState(ss)
            // With false, populateOptions only clears the generated views, so no options UI is
            // built on restore.
            populateOptions(false)
            Handler(Looper.getMainLooper()).post(ScrollTask(this, 1))
        } else {
            (teamBuilder as? MatchupRandomizer)?.reset()

            players = ListUtils2.copyList<PlayerProfile?>(this.playersOnCourt)
            populateOptions(true)
        }

        // The three fixed buttons share one listener class, told apart by the codes 3, 4 and 5.
        this.binding!!.actionButton!!.setOnClickListener(ButtonClickListener(this, 3))
        this.shuffleButton.setOnClickListener(ButtonClickListener(this, 4))
        this.undoButton.setOnClickListener(ButtonClickListener(this, 5))
    }

    fun showAddPlayerDialog(male: Boolean?) {
        // At 61 or more, a message is shown instead of the dialog and pendingCoedAdd is left
        // unchanged.
        if (playerCount >= 61) {
            newMessageDialog("Limit reached.", "Add Another").show(this.parentFragmentManager, "tr_limrch")
            return
        }

        this.pendingCoedAdd = male
        AddPlayerDialog().show(this.parentFragmentManager, "tr_addplyr")
    }

    /**
     * Rebuilds the builder from a saved state. players must be set first, because
     * createTeamBuilder reads it. Saved teams are mapped back from player paths to team ids, and
     * players with no entry are dropped. An unknown coed code falls back to CoedOff.
     */
    fun restoreSavedState(st: RandomizerState) {
        players = st.players
        // The builder is created with the current teamSize, courtCount and coedMode; those fields
        // are restored only below, while the builder's own team size is overwritten from st.
        createTeamBuilder()
        teamBuilder?.opponentCounts = st.coedMap
        teamBuilder?.teamSize = st.teamSize
        teamBuilder?.teams = st.teams.map { t ->
            val players = t.players.mapNotNull { p -> teamBuilder?.playerEntries?.get(p.path)?.teamId }
            TeamList(players)
        }
        teamBuilder?.restCounts = LinkedHashMap(st.restCounts)
        teamBuilder?.restCount = st.restCount
        teamBuilder?.restingEntries =
            ListUtils2.copyList(st.restingPlayers.mapNotNull { p -> teamBuilder?.playerEntries?.get(p!!.path) })
        teamSizeOverride = st.teamSizeOverride
        coedMode = CoedMode.byCode[st.coedCode] ?: CoedMode.CoedOff
        courtCount = st.courtCount
    }

    /**
     * With build true, this lays out the full options UI and labels the shuffle button
     * "Randomize!". With false, it only clears the generated views and labels the button "Next
     * Teams".
     */
    fun populateOptions(build: Boolean) {
        shuffleButton.text = if (build) "Randomize!" else "Next Teams"

        if (build) {
            scrollMarker = 0
            // Team size
            run {
                // TEAM SIZE
                val options = TextView(requireContext())
                options.text = "TEAM SIZE"
                options.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
                options.textSize = 22f
                options.gravity = Gravity.CENTER_VERTICAL
                options.setTextColor(ColorCompat.getColor(requireContext(), R.color.primaryTextColor))
                verticalLayout.addView(options)
                options.layoutParams.width = (verticalLayout.width - viewMargin * 2) * MapUtils.displayMetrics(this).density.toInt()
                // Headers are 55 dp tall, and start margins use viewMargin dp converted to pixels.
                options.layoutParams.height = (55 * MapUtils.displayMetrics(this).density).toInt()
                (options.layoutParams as LinearLayout.LayoutParams).marginStart =
                    (MapUtils.displayMetrics(this).density * viewMargin).toInt()
                addedViews.add(options)

                // Team size stepper
                val min = requireContext()
                // Team size can be set from 1 to 8 and starts at the current teamSize; changes
                // reach StepperValueListener with code 1.
                val min_players = NumberStepperView(min)
                min_players.setMin(1)
                min_players.setMax(8)
                min_players.setValue(teamSize)
                verticalLayout.addView(min_players)
                (min_players.layoutParams as LinearLayout.LayoutParams).marginStart =
                    ((viewMargin + 4) * MapUtils.displayMetrics(this).density).toInt()
                min_players.setChangeListener(StepperValueListener(this, 1))
                addedViews.add(min_players)
            }
            addSpacer(20)

            // Courts
            run {
                // NUMBER OF COURTS
                val options = requireContext()
                val courts = TextView(options)
                courts.text = "NUMBER OF COURTS"
                courts.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
                courts.textSize = 22f
                courts.gravity = Gravity.CENTER_VERTICAL
                courts.setTextColor(ColorCompat.getColor(requireContext(), R.color.primaryTextColor))
                verticalLayout.addView(courts)
                courts.layoutParams.width = (verticalLayout.width - viewMargin * 2) * MapUtils.displayMetrics(this).density.toInt()
                courts.layoutParams.height = (55 * MapUtils.displayMetrics(this).density).toInt()
                (courts.layoutParams as LinearLayout.LayoutParams).marginStart =
                    (MapUtils.displayMetrics(this).density * viewMargin).toInt()
                addedViews.add(courts)

                // Num courts
                val min = requireContext()
                // Court count can be set from 1 to 30 and starts at the value computed in
                // loadPlayers; changes use code 0.
                val num_courts = NumberStepperView(min)
                num_courts.setMin(1)
                num_courts.setMax(30)
                num_courts.setValue(courtCount)
                verticalLayout.addView(num_courts)
                (num_courts.layoutParams as LinearLayout.LayoutParams).marginStart =
                    ((viewMargin + 4) * requireContext().resources.displayMetrics.density).toInt()
                num_courts.setChangeListener(StepperValueListener(this, 0))
                addedViews.add(num_courts)
            }

            addSpacer(20)

            // Coed mode (if applicable)
            if (this.game.coedSplit) {
                // COED OPTIONS
                val options = requireContext()
                val coedOptions = TextView(options)
                coedOptions.text = "COED OPTIONS"
                coedOptions.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
                coedOptions.textSize = 22f
                coedOptions.gravity = Gravity.CENTER_VERTICAL
                coedOptions.setTextColor(ColorCompat.getColor(requireContext(), R.color.primaryTextColor))
                verticalLayout.addView(coedOptions)
                coedOptions.layoutParams.width = (verticalLayout.width - viewMargin * 2) * MapUtils.displayMetrics(this).density.toInt()
                coedOptions.layoutParams.height = (55 * MapUtils.displayMetrics(this).density).toInt()
                (coedOptions.layoutParams as LinearLayout.LayoutParams).marginStart =
                    (MapUtils.displayMetrics(this).density * viewMargin).toInt()
                addedViews.add(coedOptions)

                addSpacer(5)

                val context = requireContext()
                val coedGroup = MaterialButtonToggleGroup(context, null)
                // Exactly one of the three choices is always selected.
                coedGroup.isSelectionRequired = true
                coedGroup.isSingleSelection = true

                // 8.5 dp converted to pixels for the buttons' side padding.
                val widthPx = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 8.5f, resources.displayMetrics
                ).toInt()

                val choice1 = this.layoutInflater.inflate(R.layout.btn_simple, null) as MaterialButton
                choice1.text = "Coed Teams"
                choice1.minWidth = 0
                choice1.setPadding(widthPx, 0, widthPx, 0)
                coedGroup.addView(choice1)

                val choice2 = this.layoutInflater.inflate(R.layout.btn_simple, null) as MaterialButton
                choice2.text = "Coed Separated"
                choice2.minWidth = 0
                choice2.setPadding(widthPx, 0, widthPx, 0)
                coedGroup.addView(choice2)

                val choice3 = this.layoutInflater.inflate(R.layout.btn_simple, null) as MaterialButton
                choice3.text = "Mix All"
                choice3.minWidth = 0
                choice3.setPadding(widthPx, 0, widthPx, 0)
                coedGroup.addView(choice3)

                // "Coed Teams" is checked initially; the group's listener receives later changes
                // with code 5.
                coedGroup.check(choice1.id)

                coedGroup.addOnButtonCheckedListener(ToggleGroupListener(this, 5))
                verticalLayout.addView(coedGroup)
                (coedGroup.layoutParams as LinearLayout.LayoutParams).marginStart =
                    (viewMargin * MapUtils.displayMetrics(this).density).toInt()
                coedGroup.layoutParams.width = (verticalLayout.width - viewMargin * 2) * MapUtils.displayMetrics(this).density.toInt()
                addedViews.add(coedGroup)
            }

            addSpacer(20)

            // Players
            run {
                // **PLAYERS TO INCLUDE**
                val headerText = requireContext()
                val players_included = TextView(headerText)
                players_included.text = "PLAYERS TO INCLUDE"
                players_included.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
                players_included.textSize = 22f
                players_included.gravity = Gravity.CENTER_VERTICAL
                players_included.setTextColor(ColorCompat.getColor(players_included.context, R.color.primaryTextColor))
                verticalLayout.addView(players_included)
                players_included.layoutParams.width = (verticalLayout.width - viewMargin * 2) * MapUtils.displayMetrics(this).density.toInt()
                players_included.layoutParams.height = (55 * MapUtils.displayMetrics(this).density).toInt()
                (players_included.layoutParams as LinearLayout.LayoutParams).marginStart =
                    (MapUtils.displayMetrics(this).density * viewMargin).toInt()
                addedViews.add(players_included)

                // Players
                for (player in players) {
                    // Plus-one rows are not editable, so their click handler is never set.
                    val view = createPlayerView(player, !player!!.path.contains("//po"))
                    verticalLayout.addView(view)
                    addedViews.add(view)
                }
                // Records the layout position just past the last player row.
                scrollMarker = verticalLayout.childCount
            }

            addSpacer(20)

            // Organizers button
            if (organizers.isNotEmpty()) {
                val incOrg =
                    layoutInflater.inflate(R.layout.btn_simple_full_width, null) as AppCompatButton
                incOrg.text = "Include Organizers"
                incOrg.textSize = 14f
                verticalLayout.addView(incOrg)

                (incOrg.layoutParams as LinearLayout.LayoutParams).marginStart =
                    (MapUtils.displayMetrics(this).density * viewMargin).toInt()
                incOrg.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                incOrg.layoutParams.height = (60 * MapUtils.displayMetrics(this).density).toInt()
                addedViews.add(incOrg)

                incOrg.setOnClickListener(AddPlayersClickListener(this, incOrg, 0))
            }

            // Spectators button
            if (spectators.isNotEmpty()) {
                val incSpec =
                    layoutInflater.inflate(R.layout.btn_simple_full_width, null) as AppCompatButton
                incSpec.text = "Include Spectators"
                incSpec.textSize = 14f
                verticalLayout.addView(incSpec)

                (incSpec.layoutParams as LinearLayout.LayoutParams).marginStart =
                    (MapUtils.displayMetrics(this).density * viewMargin).toInt()
                incSpec.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                incSpec.layoutParams.height = (60 * MapUtils.displayMetrics(this).density).toInt()
                addedViews.add(incSpec)

                incSpec.setOnClickListener(AddPlayersClickListener(this, incSpec, 1))
            }


            // Add another player button(s)
            run {
                val wrap = requireContext()
                val extraButtons = LinearLayout(wrap)
                extraButtons.orientation = LinearLayout.HORIZONTAL

                // Coed games get two add buttons: "(W)" with code 1 and "(M)" with code 0. Other
                // games get one button with code 2.
                val moreText = if (isCoedGame()) "Add Another (W)" else "Add Another"
                val addPlayer =
                    layoutInflater.inflate(R.layout.btn_simple_full_width, null) as AppCompatButton
                addPlayer.text = moreText
                addPlayer.textSize = 14f
                extraButtons.addView(addPlayer)
                verticalLayout.addView(extraButtons)

                (addPlayer.layoutParams as LinearLayout.LayoutParams).marginStart =
                    (viewMargin * MapUtils.displayMetrics(this).density).toInt()
                addPlayer.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                addPlayer.layoutParams.height = (60 * MapUtils.displayMetrics(this).density).toInt()
                addedViews.add(addPlayer)

                if (isCoedGame()) {
                    val addMalePlayer = layoutInflater.inflate(
                        R.layout.btn_simple_full_width,
                        null
                    ) as AppCompatButton
                    addMalePlayer.text = "Add Another (M)"
                    addMalePlayer.textSize = 14f
                    extraButtons.addView(addMalePlayer)

                    (addMalePlayer.layoutParams as LinearLayout.LayoutParams).marginStart =
                        (12 * MapUtils.displayMetrics(this).density).toInt()
                    addMalePlayer.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    addMalePlayer.layoutParams.height = (60 * MapUtils.displayMetrics(this).density).toInt()

                    addMalePlayer.setOnClickListener(ButtonClickListener(this, 0))
                    addPlayer.setOnClickListener(ButtonClickListener(this, 1))
                } else {
                    addPlayer.setOnClickListener(ButtonClickListener(this, 2))
                }

                // The "(M)" button is not tracked itself; it goes away when its parent row is
                // removed.
                addedViews.add(extraButtons)
            }

            addSpacer(40)
        } else {
            clearAddedViews()
        }
    }

    /**
     * Does nothing when the view is gone; otherwise it sets both visibilities and enables the
     * shuffle button only when not loading.
     */
    fun setLoading(loading: Boolean) {
        if (this.binding == null) return
        this.binding!!.contentView!!.visibility = (if (loading) View.VISIBLE else View.INVISIBLE)
        this.binding!!.progressView!!.visibility = (if (loading) View.VISIBLE else View.INVISIBLE)
        shuffleButton.isEnabled = !loading
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        @Suppress("DEPRECATION")
        this.game = arguments?.getParcelable<Event>("BV_GAME") as Event

        // Coed games start in CoedTeams, which matches the toggle's initial check.
        if (isCoedGame()) {
            coedMode = CoedMode.CoedTeams
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        val bar = (activity as? HostActivity)?.supportActionBar
        bar?.setTitle("Team Randomizer")
    }

    /**
     * Inflates the form and checks that every needed child exists before building the binding.
     */
    public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setHasOptionsMenu(true)

        val root = inflater.inflate(R.layout.edit_html_form, container, false)

        // Every child view of the layout is required
        fun <T : View> findRequired(id: Int): T = root.findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        val contentView = findRequired<View>(R.id.contentView)
        val progressView = findRequired<ProgressBar>(R.id.progressView)
        val actionButton = findRequired<Button>(R.id.actionButton)
        val scrollView = findRequired<NestedScrollView>(R.id.scrollView)
        val fourthView = findRequired<Button>(R.id.fourthView)
        // These two views must exist but are not kept in the binding.
        findRequired<Space>(2131363198)
        findRequired<View>(2131363417)
        val fifthView = findRequired<ImageView>(R.id.fifthView)
        val labelView = findRequired<LinearLayout>(R.id.labelView)
        val binding = EditFormBinding(
            root as ConstraintLayout,
            contentView,
            progressView,
            actionButton,
            scrollView,
            fourthView,
            fifthView,
            labelView,
        )
        this.binding = binding

        return binding.root
    }

    /**
     * Cancels any pending matchup work before the builder reference is dropped.
     */
    override fun onDestroy() {
        super.onDestroy()
        (teamBuilder as? MatchupRandomizer)?.cancelPending(true)
        teamBuilder = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, setLoading becomes a no-op and the view getters must not be used.
        this.binding = null
    }

    public override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
        super.onViewCreated(root, savedInstanceState)

        // The "playground" event has no stored attendees, so players load at once.
        if ("playground" == game.docPath) {
            loadPlayers()
            return
        }

        // Load attendance
        setLoading(true)
        // Emptied before the attendee query, so stale profiles are not reused.
        playersById = LinkedHashMap()
        FirestoreProvider.firestore
            .a(game.docPath + "/attendees")
            .d()
            .addOnCompleteListener(CompleteHandler(this, 19))
    }

    /**
     * Redraws the screen with the given teams and resting players, replacing all generated views.
     */
    override fun showTeams(maxLen: Int, breaking: ArrayList<PlayerProfile?>, teams: MutableList<TeamGroup>) {
        this.clearAddedViews()

        // Save the state
        run {
            // The state is cached only when there are at least two full teams' worth of players;
            // for example, team size 4 needs 8 players.
            if (this.players.size >= this.teamSize * 2) {
                MapPruner.map[game.docPath] = buildSavedState()
            }
        }

        // Add players on court
        run {
            val courtPlayers = ArrayList<PlayerProfile?>()
            for (team in teams) CollectionUtils2.addAllTo(courtPlayers, team.players)

            // The empty message appears only when no team has players and nothing is included; the
            // early return also skips the break list.
            if (courtPlayers.isEmpty() && players.isEmpty()) {
                val explanation = TextView(this.requireContext())
                explanation.text = "No players included in the randomization."
                explanation.textSize = 17f
                this.verticalLayout.addView(explanation)
                explanation.layoutParams.width = (verticalLayout.width - viewMargin * 2) * MapUtils.displayMetrics(this).density.toInt()
                (explanation.layoutParams as LinearLayout.LayoutParams).marginStart = (viewMargin * MapUtils.displayMetrics(this).density).toInt()
                addedViews.add(explanation)
                return
            } else {
                var i = 0
                for (team in teams) {
                    // Add the players
                    for (player in team.players) this.addPlayerView(player)

                    // A single team gets no divider after it.
                    if (teams.size == 1) break

                    // Even-indexed teams are followed by VERSUS and odd ones by a separator. Four
                    // teams give T0 VERSUS T1, separator, T2 VERSUS T3, separator.
                    if (i % 2 == 0) {
                        // VERSUS
                        val versus = TextView(this.requireContext())
                        versus.text = "❱❱❱ VERSUS ❰❰❰"
                        versus.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
                        versus.textSize = 22f
                        versus.gravity = Gravity.CENTER_VERTICAL
                        versus.setTextColor(ColorCompat.getColor(versus.context, R.color.primaryTextColor))
                        verticalLayout.addView(versus)
                        versus.layoutParams.width = (verticalLayout.width - viewMargin * 2) * MapUtils.displayMetrics(this).density.toInt()
                        versus.layoutParams.height = (65 * MapUtils.displayMetrics(this).density).toInt()
                        (versus.layoutParams as LinearLayout.LayoutParams).marginStart =
                            (MapUtils.displayMetrics(this).density * viewMargin).toInt()
                        addedViews.add(versus)
                    } else {
                        // Separator
                        addSpacer(25)

                        val sep = View(this.requireContext())
                        sep.setBackgroundColor(ColorCompat.getColor(requireContext(), R.color.primaryTextColor))
                        this.verticalLayout.addView(sep)
                        sep.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                        sep.layoutParams.height = (2 * MapUtils.displayMetrics(this).density).toInt()
                        addedViews.add(sep)

                        addSpacer(25)
                    }

                    ++i
                }
            }
        }

        // Breaking players
        if (breaking.isNotEmpty()) {
            // "ON A BREAK"
            val label = TextView(this.requireContext())
            label.text = "ON A BREAK"
            label.typeface = Typeface.DEFAULT_BOLD
            label.textSize = 22f
            label.setTextColor(ColorCompat.getColor(requireContext(), R.color.primaryTextColor))
            this.verticalLayout.addView(label)
            label.layoutParams.width = (verticalLayout.width - viewMargin * 2) * MapUtils.displayMetrics(this).density.toInt()
            (label.layoutParams as LinearLayout.LayoutParams).marginStart =
                (viewMargin * MapUtils.displayMetrics(this).density).toInt()
            addedViews.add(label)

            addSpacer(18)

            // The breaking players
            for (player in breaking) this.addPlayerView(player!!)
            addSpacer(40)
        }
    }
}
