/*
 * Shows one pool's matches and standings inside a tournament stage and builds its options menu
 * from the user's invitation and how far the stage has progressed. The event arrives in the
 * arguments, and the division, stage and pool are looked up again on every access by divisionId,
 * poolPlayId and poolId. Edits change the event objects in place and are broadcast as a
 * GAME_SNAP_UPDATE through ObserverRegistry. This fragment also listens for that event: it swaps
 * in the new event copy, merges fresh records into any unsaved standings and redraws. Match
 * generation reports back through the team-slot callbacks, which rebuild the matches, publish them
 * and summarise the result.
 */
package app.tournament

import com.kg.torvevik.R
import app.dispatch.SignInHelpers as UserSession
import app.forms.getFirebaseAuth
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.dispatch.SignInHelpers
import app.jalrivik.BeachDataCache
import app.jalrivik.ResultEvent as EventType
import app.jalrivik.GameMessageCache
import app.jalrivik.MatchTexts
import app.jalrivik.MatchupRandomizer
import app.jalrivik.ObserverRegistry
import app.jalrivik.PlayerRepository
import app.jalrivik.RequestSender
import app.jalrivik.ResultListener
import app.jalrivik.TeamSlotListener
import app.binding.MatchListBinding
import app.firebase.FirestoreProvider
import app.model2.DialogFactory
import app.activity.HostActivity
import tasks.GenerationJob
import app.model2.DialogFactory as ConfirmDialogs
import app.model2.Event
import app.model2.Gender
import app.model2.Match
import models.MatchConfig
import app.model2.SortType
import app.model2.Standing
import app.model2.TournamentStatus
import kotlin.math.ceil

/**
 * Receives GAME_SNAP_UPDATE through ResultListener only while onViewCreated's registration lasts,
 * and gets team-slot callbacks from the match generator. The view-backed members below only work
 * between onCreateView and onDestroyView.
 */
class PoolMatchesFragment: BaseMenuFragment(),
    ResultListener,
    TeamSlotListener {
  /**
   * Replaced whenever a matching GAME_SNAP_UPDATE arrives, and written back into the arguments so
   * that a recreated fragment starts from the latest copy.
   */
  lateinit var game: Event
  /**
   * Null when BV_DID is absent or -1.
   */
  var divisionId: Int? = null
  /**
   * Stays -10 only if onCreate finds no arguments. When the key is missing, the read there falls
   * back to -1.
   */
  var poolPlayId = -10
  var poolId = -1
  /**
   * Tells which toggle button stands for men. It is 0 by default and 1 once the config puts women
   * first and the labels are swapped.
   */
  private var coedSelection = 0
  /**
   * Gender picked on the toggle but not yet applied. discardChanges moves it into savedCoedFilter.
   */
  private var coedFilter: Gender? = null
  /**
   * The gender filter poolMatches actually uses. Null ranks all teams.
   */
  var savedCoedFilter: Gender? = null
  /**
   * Passed as activeOnly to the ranking. It is set when a match configuration is applied and is
   * not cleared anywhere here.
   */
  private var filtered = false
  /**
   * Player id typed into the filter dialog, cached per event and pool in GameMessageCache. Text
   * that is not a number leaves the match list unfiltered.
   */
  var searchText: String? = null
  var showDetailed = GameMessageCache.ready
  /**
   * Unsaved standings. While this is non-null it replaces the computed ranking in poolMatches, and
   * onResult keeps its records current.
   */
  var pendingChanges: List<Standing>? = null
  var hasEdits = false
  var teamListDialog: ReorderableListFragment? = null
  var matchGenerator: MatchupRandomizer? = null
  var generationJob: GenerationJob? = null
  /**
   * While true, onCoedFilterChanged returns at once. It starts true, becomes false after view
   * state is restored, and restoreCoedSelection raises it around its own checks.
   */
  private var ready = true
  var restoredIndex = -1

  /**
   * Non-null only between onCreateView and onDestroyView. binding and the getters below throw
   * outside that window, so the asynchronous callbacks check _binding first.
   */
  private var _binding: MatchListBinding? = null

  val binding get() = _binding!!
  val loadingContextLabel get() = binding.loadingContextLabel
  val tableView get() = binding.tableView
  val saveButton get() = binding.saveButt
  val poolPlaySaveButton get() = binding.poolPlaySaveButt
  private val coedFilterSelector get() = binding.coedFilterSelector

  /**
   * One handler shared by the four result keys below. The start-time key instead builds its own
   * handler for each result.
   */
  private val resultListener = FragmentResultHandler(this, 0)
  /**
   * Each key is the request key a dialog's result must use to reach these handlers.
   */
  override fun loadData() {
    setFragmentResultListener(
      "confirmDialog", resultListener
    )
    setFragmentResultListener(
      "tableEdit", resultListener
    )
    setFragmentResultListener(
      "addEditMyListDialog", resultListener
    )
    setFragmentResultListener(
      "addmatchfrag", resultListener
    )
    // The start-time dialog's choice goes to the handler that sets the pool's start times.
    setFragmentResultListener("courtTimes") { k, b -> FragmentResultHandler(this, 2)(k, b.getString("id")) }
  }

  /**
   * These getters search the current game on every read, so they follow the new event after
   * onResult replaces it. poolPlay and pool throw if the division, stage or pool is no longer
   * present.
   */
  val divisionData get() = game.getDivision(divisionId)
  val poolPlayStatus get() = game.getDivisionTournamentStatus(divisionId)
  val poolPlay get() = divisionData!!.findPoolPlayById(poolPlayId)!!
  /**
   * first throws when no active group has poolId. poolIndex returns -1 in that case instead.
   */
  val pool get() = poolPlay.getActiveGroups().first { it.id == poolId }
  /** The pool's place among the stage's active groups. */
  val poolIndex: Int get() = poolPlay.getActiveGroups().indexOfFirst { it.id == poolId }
  fun getPoolType(): TournamentStatus = poolPlayStatus

  /**
   * Unsaved standings take priority. Otherwise the pool ranks its teams using the active-only flag
   * and the saved gender filter.
   */
  val poolMatches get() = pendingChanges ?: pool.getRankedTeams(
    activeOnly = filtered, coedOnly = savedCoedFilter, game = game
  )

  /**
   * Only a numeric search narrows the list. With searchText "12" it keeps the matches containing
   * player 12, while null or "ab" returns every pool match.
   */
  val filteredPoolMatches: List<Match>
    get() {
      val playerId = searchText?.toIntOrNull()

      return if (playerId != null) {
        pool.matches.filter { it.containsPlayerId(playerId) }
      } else {
        pool.matches
      }
    }

  /**
   * A missing division counts as unlocked.
   */
  fun isPoolPlayLocked() =
    divisionData?.teamsAndMatchesOnly == true

  /**
   * A visible save button means unsaved pools, so the user is asked to save first. Otherwise the
   * configuration editor opens with the event, division, stage and pool as arguments.
   */
  fun openEditConfiguration() {
    if (saveButton.isVisible) {
      val dlg = DialogFactory.newMessageDialog(
        "Please save the current pools before editing match configuration.",
        "Edit Match Configuration"
      )
      dlg.show(parentFragmentManager, "tp_emc")
    } else {
      val frag = MatchConfigDialogFragment().apply {
        arguments = bundleOf(
          "BV_GAME" to this@PoolMatchesFragment.game,
          "BV_DID" to divisionId,
          "BV_CFG_TYPE" to BracketConfigType.Pool,
          "BV_POOL_PLAY" to this@PoolMatchesFragment.poolPlay,
          "BV_POOL" to this@PoolMatchesFragment.pool
        )
      }
      frag.show(parentFragmentManager, "tp_editdmc")
    }
  }

  /**
   * Stores the config on the pool, switches ranking to active teams only and redraws. The rankings
   * save button is revealed only for an invited user, only when every match is valid, and only
   * when the event allows saving pool rankings for this division. A signed-out user, or one with
   * no user doc path, passes null to isInvited.
   */
  fun applyMatchConfig(config: MatchConfig) {
    pool.matchSetConfigs = config
    filtered = true
    refreshTable()
    val userDoc = if (getFirebaseAuth().currentUser != null && UserSession.userDocPath != null) {
      FirestoreProvider.firestore().b(UserSession.userDocPath!!)
    } else {
      null
    }
    if (game.isInvited(userDoc?.g()) && pool.allMatchesValid) {
      if (game.canSavePoolRankings(divisionId)) {
        poolPlaySaveButton.isVisible = true
      }
    }
  }

  /**
   * Shows a loading dialog and sends the tournaments-generateMatches request for the given
   * entries. The pool's teamEntryIds change, and the table redraws, only on success; failure just
   * closes the dialog. divisionId is sent only when it is set.
   */
  fun regenerateMatches(newTeamEntryIds: List<Int>) {
    val loadingDialog = LoadingDialogFragment()
    loadingDialog.arguments = bundleOf("BV_OKTXT" to "OK")
    loadingDialog.show(parentFragmentManager, "tpf_rgm_load")
    val params = mutableMapOf<String, Any?>(
      "gamePath" to game.docPath,
      "poolId" to pool.id,
      "newTeamEntryIds" to newTeamEntryIds,
      "numCourts" to pool.courtCount
    )
    divisionId?.let { params["divisionId"] = it }
    params["poolPlayId"] = poolPlayId
    RequestSender.sendRequest(
      "tournaments-generateMatches", params,
      onSuccess = {
        loadingDialog.dismiss()
        pool.teamEntryIds = newTeamEntryIds
        refreshTable()
      },
      onFailure = {
        loadingDialog.dismiss()
      }
    )
  }

  override fun actionBarTitle(): String? = pool.name

  /**
   * Rebuilds the whole menu. It runs again after filter, detail and game changes so that titles
   * and icons follow the state.
   */
  override fun clearMenu() {
    super.clearMenu()
    val userDoc = if (getFirebaseAuth().currentUser != null && UserSession.userDocPath != null) {
      FirestoreProvider.firestore().b(UserSession.userDocPath!!)
    } else {
      null
    }
    val isInvited = game.isInvited(userDoc?.g())
    // Example: 8 matches in a stage with matches left shows the filter, while 8 matches in a
    // finished stage needs 12 or more to show it.
    val showFilter = (poolPlay.hasMatchesLeft() && pool.matches.size > 6) ||
            pool.matches.size >= 12

    if (showFilter) {
      menu?.add("Filter Matches")?.let { filterButton ->
        filterButton.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        // The active icon marks a search that is currently applied.
        filterButton.setIcon(
          when (searchText) {
            null -> R.drawable.filter_outline
            else -> R.drawable.filter_outline_active
          }
        )
        filterButton.setOnMenuItemClickListener {
          val dialog = DialogFactory.newInputDialog(
            title = "Filter Matches",
            message = "Enter a number to only show matches with a team that has that player in it. Or enter nothing to reset the filter and clear the search.",
            hint = "Player ID",
            incoming = searchText
          )
          // The entry sets the filter, kept for this pool; an empty one clears it.
          dialog.allowEmpty = true
          dialog.onConfirm = { _, text ->
            searchText = text.ifEmpty { null }
            GameMessageCache.cacheMessage(game.docPath, pool.id, searchText)
            refreshTable()
            clearMenu()
          }
          dialog.show(parentFragmentManager, "tpf_filter")
          return@setOnMenuItemClickListener true
        }
      }
    }

    addToCurrentMenu(
      title = if (showDetailed) "Hide Detailed Results" else "Show Detailed Results"
    ) {
      showDetailed = !showDetailed
      refreshTable()
      clearMenu()
      true
    }
    addToCurrentMenu(title = "Detailed Results Help") {
      val dialog = DialogFactory.newMessageDialog(
        "Show the cumulative score diff in place of simple wins and losses if scores have been recorded.",
        "Show Detailed Results"
      )
      dialog.show(parentFragmentManager, "pm_ddieras")
      true
    }

    // Every editing item requires an invitation. Ranking sorts are offered to everyone.
    if (isInvited) {
      val isPastOrCurrentStage = divisionData?.isStageReached(
        stageId = poolPlayId,
        tStatus = poolPlayStatus
      ) == true
      val isCurrentStage = divisionData?.isCurrentPoolPlayStage(
        stageId = poolPlayId,
        tStatus = poolPlayStatus
      ) == true

      // Renaming, seeding, scheduling, adding and re-ordering matches are offered only while
      // isStageReached does not report this stage as reached. A null division counts as not
      // reached.
      if (!isPastOrCurrentStage) {
        addToCurrentMenu(title = "Change Pool Name") {
          val dialog = DialogFactory.newInputDialog(
            title = "Change Pool Name",
            message = "Enter the new name:",
            prefill = pool.name
          )
          dialog.show(parentFragmentManager, "tpf_shpn")
          true
        }
        if (!isCurrentStage) {
          // One submenu item per court. Each item carries its court's index so the rename dialog
          // can prefill that court's name.
          val courtrenames = menu?.addSubMenu("Change Court Name")
          pool.getCourtNames().forEachIndexed { i, v ->
            courtrenames?.add("Change \"$v\"")?.let { renameButton ->
              renameButton.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)
              renameButton.setOnMenuItemClickListener(CourtRenameMenuListener(i))
            }
          }
          addToCurrentMenu(title = "Set Start Times") {
            val dialog = CourtTimesDialogFragment().apply {
              arguments = bundleOf("BV_POOL" to pool)
            }
            dialog.show(parentFragmentManager, "courtTime")
            true
          }
          addToCurrentMenu(title = "Edit Pool Seeding") {
            showTeamList("Pools Seeding", false)
            true
          }
          addToCurrentMenu(title = "Edit Match Configuration") {
            openEditConfiguration()
            true
          }
          if (poolPlay.hasMatchesLeft() && pool.teamEntryIds.size > 4) {
            addToCurrentMenu(title = "Show Randomizer Summary") {
              // Example: 8 entries give 7 matchups each, and ceil(7 * 2 / 3f) = ceil(4.67) = 5
              // recommended randomizations.
              val possibleMatchups = pool.teamEntryIds.size - 1
              val randomizationsToPerform = ceil(possibleMatchups * 2 / 3f).toInt()
              showMessageDialog(
                title = "Randomizer Summary",
                message = "Since this pool has ${pool.teamEntryIds.size} team entries, there " +
                        "are a total of $possibleMatchups matchups possible for each team entry." +
                        "\n\nThe recommendation is to perform $randomizationsToPerform " +
                        "randomizations, or about 2/3 of the possible randomization combinations."
              )
              true
            }
          }
          addToCurrentMenu(title = "Regenerate Matches") {
            // Passes a copy of the current entries, which the request sends as newTeamEntryIds.
            regenerateMatches(pool.teamEntryIds.toList())
            true
          }
        }
        addToCurrentMenu(title = "Add Match") {
          val frag = AddMatchToPoolFragment().apply {
            arguments = bundleOf(
              "BV_POOL" to this@PoolMatchesFragment.pool,
              "BV_GAME" to this@PoolMatchesFragment.game,
              "BV_DID" to divisionId
            )
          }
          (activity as? NavigationActivity)?.pushFragment(frag)
          true
        }
        addToCurrentMenu(title = "Re-order / Remove Matches") {
          showTeamList("Re-order / Remove Matches", true)
          true
        }
        if (isCurrentStage && !pool.allMatchesValid) {
          addToCurrentMenu(title = "Edit Match Configuration") {
            openEditConfiguration()
            true
          }
        }
        if (!isCurrentStage) {
          if (pool.isValidPoolSize && !poolPlay.hasMatchesLeft()) {
            // With more than three matches the first title gets a " #1" suffix and two more items
            // follow. All three call reshuffleMatches(true).
            val moreThanThreeMatches = pool.matches.size > 3
            addToCurrentMenu(
              title = "Re-order Matches By Recommended${if (moreThanThreeMatches) " #1" else ""}"
            ) {
              reshuffleMatches(true)
              true
            }
            if (moreThanThreeMatches) {
              addToCurrentMenu(title = "Re-order Matches By Recommended #2") {
                reshuffleMatches(true)
                true
              }
              addToCurrentMenu(title = "Re-order Matches By Recommended #3") {
                reshuffleMatches(true)
                true
              }
            }
          }
          addToCurrentMenu(title = "Shuffle Matches Randomly") {
            // Shuffles in place on the event and publishes, so every registered screen, this one
            // included, redraws.
            pool.matches = pool.matches.shuffled()
            publishGame()
            true
          }
        }
      }
      // Standings can be edited only once every match is valid, and never for a stage in HISTORY
      // status.
      if (pool.allMatchesValid && poolPlayStatus != TournamentStatus.HISTORY) {
        addToCurrentMenu(title = "Edit Standings") {
          val m = EditPoolStandingsFragment().apply {
            arguments = bundleOf(
              "BV_GAME" to game,
              "BV_DID" to divisionId,
              "BV_POOL" to pool
            )
          }
          (activity as? NavigationActivity)?.pushFragment(m)
          true
        }
      }
      // Offered only on test events whose current stage still has invalid matches.
      if (!pool.allMatchesValid && isCurrentStage && game.testEvent) {
        addToCurrentMenu(title = "(TEST) Fill In All Scores") {
          game.fillAllMatchScores()
          publishGame()
          true
        }
      }
      // Shown only while playoffGroups is non-empty, the same condition that shows the save
      // button.
      if (poolPlay.playoffGroups.isNotEmpty()) {
        addToCurrentMenu(title = "Reset Unsaved Changes") {
          val saveConfirmDialog = ConfirmDialogs.newConfirmDialog(
            "This will discard all unsaved changes and restore divisions to their saved configuration." +
                    "\nAre you sure you want to do this?",
            "Yes"
          )
          saveConfirmDialog.show(parentFragmentManager, "divedit")
          true
        }
      }
    }
    // Each sort passes its SortType to onPoolUpdated. The sorts are offered only when every match
    // is valid.
    if (pool.allMatchesValid) {
      addToCurrentMenu(title = "Sort By W/T") {
        onPoolUpdated(SortType.TRIPLE_STRENGTH)
        true
      }
      addToCurrentMenu(title = "Sort By W/D") {
        onPoolUpdated(SortType.DIFF_STRENGTH)
        true
      }
      addToCurrentMenu(title = "Sort By W/P") {
        onPoolUpdated(SortType.PTS_AGAINST)
        true
      }
      addToCurrentMenu(title = "Sort By W/P/D") {
        onPoolUpdated(SortType.POINTS_POSITIVE_DIFF_STRENGTH)
        true
      }
      addToCurrentMenu(title = "Sort By D") {
        onPoolUpdated(SortType.DIFF)
        true
      }
      addToCurrentMenu(title = "Sort By P") {
        onPoolUpdated(SortType.POINTS)
        true
      }
      addToCurrentMenu(title = "Sort By P/W/D") {
        onPoolUpdated(SortType.POINTS_POSITIVE_DIFF_STRENGTH_WINS)
        true
      }
    }
  }

  /**
   * The first edit copies groups into playoffGroups, and refreshTable then shows the save button
   * for it. After that the whole event is broadcast to every observer registered for snapshot
   * updates.
   */
  fun publishGame() {
    if (poolPlay.playoffGroups.isEmpty()) {
      poolPlay.playoffGroups = poolPlay.groups.toMutableList()
    }
    ObserverRegistry.notifyObservers(
      type = EventType.GAME_SNAP_UPDATE,
      value = mapOf("game" to game)
    )
  }

  /**
   * Redraws every row rather than tracking single changes, then updates the save button from
   * playoffGroups.
   */
  fun refreshTable() {
    tableView.adapter?.notifyDataSetChanged()
    saveButton.isVisible = poolPlay.playoffGroups.isNotEmpty()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // BV_GAME is required: the cast throws when it is missing or the arguments are null.
    game = arguments?.getParcelable<Event>("BV_GAME") as Event
    divisionId = arguments?.getInt("BV_DID", -1)?.takeIf { it != -1 }
    poolPlayId = arguments?.getInt("BV_PLPID", -1) ?: -10
    poolId = arguments?.getInt("BV_POOL_ID", -1) ?: -1
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // Restores the filter cached for this event and pool, so the search survives re-creating the
    // view.
    searchText = GameMessageCache.messagesByPath[game.docPath]?.get(pool.id)

    setHasOptionsMenu(true)
    _binding = MatchListBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewStateRestored(savedInstanceState: Bundle?) {
    super.onViewStateRestored(savedInstanceState)
    // super restores the toggle's checked state while ready is still true, so that restore is
    // ignored. Only later changes reach onCoedFilterChanged.
    ready = false
  }

  override fun onDestroyView() {
    super.onDestroyView()
    ObserverRegistry.unregister(this, EventType.GAME_SNAP_UPDATE) // onViewCreated registers again
    _binding = null
    // Pending generation is cancelled once the view is gone.
    matchGenerator?.cancelPending(updateCancelTime = true)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    tableView.adapter = TournamentListAdapter(this)
    tableView.layoutManager = LinearLayoutManager(activity)

    // The gender toggle and the wait for the event to load apply only to a published stage with
    // matches left.
    if (poolPlay.published && poolPlay.hasMatchesLeft()) {
      coedFilterSelector.isVisible = true
      val config = BeachDataCache.getConfig()

      // When the config makes women the default, the two labels swap and coedSelection becomes 1.
      // A null config keeps the men-first order.
      if (config?.defaultCoedIsMens == false) {
        binding.countText.text = "Women"
        binding.actionButton.text = "Men"
        coedSelection = 1
      }
      // The table stays in loading state until Event.whenLoaded calls back, then redraws.
      setLoading(true)
      Event.whenLoaded(game) {
        setLoading(false)
        refreshTable()
      }
    }
    saveButton.isVisible = poolPlay.playoffGroups.isNotEmpty()
    if (isPoolPlayLocked()) {
      saveButton.text = "Save"
    }

    ObserverRegistry.register(this, EventType.GAME_SNAP_UPDATE)

    // The warning depends on whether the stage has matches left, and adds a note when this pool
    // still has invalid matches. Its tag is the same as the reset dialog's tag.
    saveButton.setOnClickListener {
      val saveConfirmDialog = ConfirmDialogs.newConfirmDialog(
        if (poolPlay.hasMatchesLeft())
          "You're about to finalize this tournament division, meaning no more "+
          "changes may be made.\n" +
          "Are you sure you want to do this?" +
          (if (!pool.allMatchesValid)
            "\nNot all of this pool’s matches are completed. This pool must be completed before advancing teams to the next pool or bracket stage." else "")
        else
          "You're about to finalize this stage of the tournament, meaning no more " +
          "changes may be made.\n" +
          "Are you sure you want to do this?",
        "Save Changes",
        "Revert Changes"
      )
      saveConfirmDialog.show(parentFragmentManager, "divedit")
    }
    poolPlaySaveButton.setOnClickListener {
      val saveConfirmDialog = ConfirmDialogs.newConfirmDialog(
        "You're about to update this Pool's Rankings, meaning no more Pool Rankings " +
                "changes may be made (but you can still edit score results and add/edit matches and teams).\n" +
                "Are you sure you want to do this?",
        "Save Changes", "Revert Changes"
      )
      saveConfirmDialog.show(parentFragmentManager, "pool_poolplay_save_changes")
    }
    // Every button change goes through onCoedFilterChanged, which the ready flag can silence.
    coedFilterSelector.addOnButtonCheckedListener { _, _, _ ->
      onCoedFilterChanged()
    }
  }

  override fun onTeamMessage(id: Int, errorMsg: String) {
    // The error dialog needs a fragment manager and a view, so it is shown only while attached
    // with a binding.
    if (!isDetachedFromHost() && _binding != null) {
      val dialog = DialogFactory.newMessageDialog(errorMsg, "Randomization Error")
      dialog.show(parentFragmentManager, "tp_rndmerr")
    }
  }

  /**
   * Does nothing unless a matchGenerator is set. It rebuilds the pool's matches from the
   * generator, marks them relay style and reorders them on archived stages, then publishes and
   * reports the outcome.
   */
  override fun onTeamSlotsChanged(
    id: Int,
    currentRestingTeamEntries: java.util.ArrayList<*>,
    currentTeamResults: List<*>
  ) {
    matchGenerator?.let {
      // Keeps one pool object for all steps instead of searching the game again at each access.
      val pool = pool
      pool.matches = it.buildMatches(pool)
      if (poolPlay.archived) {
        pool.matches.forEach {
          it.relayStyle = true
        }
        pool.reorderMatches()
      }
      publishGame()

      showRandomizationResult()
    }
  }

  /**
   * Opens the reorderable list with the title used as both tag and title, and allows deletion only
   * when requested. Meanwhile, the players of every ranked team are fetched, and the table redraws
   * when they arrive.
   */
  fun showTeamList(tag: String, canDetele: Boolean) {
    teamListDialog = ReorderableListFragment().apply {
      arguments = bundleOf(
        "BV_TAG" to tag,
        "BV_VTIT" to tag,
        "BV_CAN_REORDER" to true,
        "BV_CAN_DELETE" to canDetele
      )
    }
    // The unfiltered ranking is used so that every team's players are fetched. A team with no
    // matching entry in the division adds none.
    val players = pool.getRankedTeams(false, null, null).flatMap {
      divisionData!!.teamEntries.find { entry ->
        entry.teamId == it.teamId
      }?.players ?: emptyList()
    }
    PlayerRepository.fetchPlayers(players) {
      refreshTable()
    }
    (activity as? NavigationActivity)?.pushFragment(teamListDialog!!)
  }

  fun onCoedFilterChanged() {
    if (ready)
      return

    // Maps the checked button to 0, 1 or 2. Any other id gives -1.
    val optionSelected = when (coedFilterSelector.checkedButtonId) {
      R.id.bt_b_a -> 0
      R.id.bt_b_b -> 1
      R.id.bt_b_let -> 2
      else -> -1
    }
    // Any choice but 2 is men only when it equals coedSelection. With coedSelection 0, bt_b_a
    // gives MENS and bt_b_b gives WOMENS; with 1, they reverse.
    val wasMen = optionSelected == coedSelection

    coedFilter = when (optionSelected) {
      2 -> null
      else -> when (wasMen) {
        true -> Gender.MENS
        false -> Gender.WOMENS
      }
    }
    // With unsaved standings the pick is not applied: a confirm dialog opens and the toggle
    // returns to the saved filter. Otherwise the pick takes effect at once through discardChanges.
    if (pendingChanges != null) {
      val saveConfirmDialog = ConfirmDialogs.newConfirmDialog(
        "If you switch tabs without saving, your edits will be lost. Continue?",
        "Yes"
      )
      saveConfirmDialog.show(parentFragmentManager, "coedFilterChangeConfirmDialog")
      restoreCoedSelection()
    } else {
      discardChanges()
    }
  }

  // Puts the toggle back on the saved filter without triggering the change handler
  fun restoreCoedSelection() {
    // Raising ready makes the listener triggered by check() return early. It is lowered again at
    // the end.
    ready = true
    // Uses the same button mapping as onCoedFilterChanged: the men button is bt_b_a when
    // coedSelection is 0 and bt_b_b when it is 1.
    when (savedCoedFilter) {
      null -> coedFilterSelector.check(R.id.bt_b_let)
      else -> when (savedCoedFilter == Gender.MENS) {
        true -> coedFilterSelector.check(
          if (coedSelection == 0) R.id.bt_b_a else R.id.bt_b_b
        )
        false -> coedFilterSelector.check(
          if (coedSelection == 0) R.id.bt_b_b else R.id.bt_b_a
        )
      }
    }
    ready = false
  }

  override fun onResult(type: EventType, v: Map<String, Any?>?) {
    // Acts only on snapshots of this event while the view exists. Other event types, other
    // documents and non-Event values are ignored.
    if (type == EventType.GAME_SNAP_UPDATE && _binding != null && !isDetachedFromHost()) {
      val ev = v?.get("game")
      if (ev !is Event || ev.docPath != game.docPath)
        return
      game = ev
      // Writes the new copy back so a recreated fragment does not start from the stale event.
      arguments?.putParcelable(
        "BV_GAME", game
      )
      if (!isHidden) {
        (activity as? HostActivity)?.supportActionBar?.title = pool.name
      }
      // Unsaved standings keep their order and any edits. Only records and place are copied from
      // freshly ranked teams with the same teamId, and teams missing from the new ranking keep
      // their old numbers.
      pendingChanges?.let { pendingChanges ->
        val copy = pool.getRankedTeams(false, null, null)
        pendingChanges.forEach { standing ->
          copy.firstOrNull { it.teamId == standing.teamId }?.let { newRecord ->
            standing.wins = newRecord.wins
            standing.losses = newRecord.losses
            standing.pointsFor = newRecord.pointsFor
            standing.pointsAgainst = newRecord.pointsAgainst
            standing.setsWon = newRecord.setsWon
            standing.setsLost = newRecord.setsLost
            standing.place = newRecord.place
          }
        }
      }
      refreshTable()
      clearMenu()
    }
  }

  override fun setLoading(isLoading: Boolean) {
    // Without an attached view this does nothing.
    if (isDetachedFromHost() || _binding == null) return

    saveButton.isEnabled = !isLoading

    if (!isLoading) {
      // Ending the loading state also cancels any generation timeout job.
      generationJob?.job?.cancel()
      loadingContextLabel.isVisible = false
    }
    binding.contentLayout.isVisible = isLoading

    // While the generator is running, starting the loading state replaces any unfinished timeout
    // job with a new one of timeout 4. If that job fires, it ends the loading state and warns the
    // user, provided the view still exists.
    if (isLoading && matchGenerator?.generating == true
      && (generationJob == null || !generationJob!!.done)) {
      generationJob?.job?.cancel()
      generationJob = GenerationJob(
        scope = lifecycleScope,
        timeout = 4,
        listener = {
          if (_binding != null) {
            setLoading(false)
            DialogFactory.newMessageDialog(
              "Match generation is taking longer than expected. It might still work, or it might not be possible in which case you will need to clear/remove/disable one or more teams.",
              "Generation Timeout"
            ).show(parentFragmentManager, "rndmz_timeout")
          }
        }
      )
    }
  }

  /**
   * Drops unsaved standings and makes the pending gender pick the saved filter, then scrolls to
   * the top and redraws. The rankings save button stays hidden until applyMatchConfig reveals it
   * again.
   */
  fun discardChanges() {
    pendingChanges = null
    savedCoedFilter = coedFilter
    coedFilter = null
    hasEdits = false
    tableView.scrollToPosition(0)
    refreshTable()
    poolPlaySaveButton.isVisible = false
  }

  fun reshuffleMatches(publish: Boolean) {
    // Uses the same guard as the menu items: reorders only a pool of valid size in a stage without
    // matches left.
    if (pool.isValidPoolSize && !poolPlay.hasMatchesLeft()) {
      pool.buildMatchOrder()
      if (publish) publishGame()
    }
  }

  fun showRandomizationResult() {
    // The expected match count uses integer division: (target * 2 / completedMatches) teams per
    // match, then entries × per-entry count divided by that. Example: target 2 and
    // completedMatches 1 give 4; 8 entries × 3 = 24 give 6 expected matches. A completedMatches of
    // 1 also labels each slot a player.
    val matchTotal = poolPlay.getTargetMatches() * 2 / poolPlay.completedMatches
    val teamsPerRound = pool.teamEntryIds.size * (pool.defaultMatchCountPerEntry ?: pool.maxSetsPerMatch)
    val numMatchesToPlay = teamsPerRound / matchTotal
    val teamSlotType = when (poolPlay.completedMatches) {
      1 -> "player"
      else -> "team entry"
    }

    // A mismatch reports failure and returns before entering the loading state.
    if (numMatchesToPlay != pool.matches.size) {
      showMessageDialog(
        title = "Randomization Results",
        message = "Match generation was not successful. There should be $numMatchesToPlay "+
                  "matches total with each $teamSlotType playing "+
                  "${pool.defaultMatchCountPerEntry ?: pool.maxSetsPerMatch} times but there are "+
                  "${pool.matches.size} matches total."
      )
      return
    }
    setLoading(true)
    val scoreRange = MatchTexts.scoreRange(pool)
    var message = "Match generation was successful! Every $teamSlotType plays $scoreRange times."

    // Repeated pairings are checked only for a stage with matches left.
    if (poolPlay.hasMatchesLeft()) {
      message += "\n\n"
      var playOnce = true
      // counts how often each pair of ids ends up on the same side
      val matchTotalsPerId = mutableMapOf<Int, MutableMap<Int, Int>>()
      // Each ordered pair of different ids on one side is counted under the first id, and skipped
      // if already counted the other way round. Example: side [1,2] in two matches records 1→2 = 1
      // and skips 2→1, then 1→2 = 2, which clears playOnce.
      pool.matches.forEach { match ->
        listOf(match.teamA.teamEntryIds, match.teamB.teamEntryIds).forEach {
          it.forEach { teamId ->
            it.forEach { opponentId ->
              if (teamId != opponentId && matchTotalsPerId[opponentId]?.get(teamId) == null) {
                if (matchTotalsPerId[teamId] == null)
                  matchTotalsPerId[teamId] = mutableMapOf()
                matchTotalsPerId[teamId]!![opponentId] = (matchTotalsPerId[teamId]!![opponentId] ?: 0) + 1

                if (matchTotalsPerId[teamId]!![opponentId]!! > 1) {
                  playOnce = false
                }
              }
            }
          }
        }
      }

      if (playOnce) {
        message += "No $teamSlotType plays with another more than once."
        setLoading(false)
        showMessageDialog("Randomization Results", message)
      } else {
        message += "These ${if (poolPlay.completedMatches == 1) "players" else "team entries"} "+
                "play with each other more than once:\n\n"

        // Collects each id, partner and count for pairs that played together more than once.
        val teamsToJoin = ArrayList<Triple<Int, Int, Int>>()
        matchTotalsPerId.forEach {
          val currentId = it.key
          val opponentsPerId = mutableMapOf<Int, Int>()
          it.value.forEach {
            if (it.value > 1) {
              opponentsPerId[it.key] = it.value
            }
          }
          opponentsPerId.forEach {
            teamsToJoin.add(Triple(currentId, it.key, it.value))
          }
        }
        // Each pair is passed as two single-id lists. The message is shown when the lookup calls
        // back, whatever the lookup returns.
        divisionData?.findMatchesForTeamEntries(teamsToJoin.flatMap {
          listOf(listOf(it.first), listOf(it.second))
        }, false) { _ ->
          setLoading(false)
          showMessageDialog("Randomization Results", message)
        }
      }
    } else {
      setLoading(false)
      showMessageDialog("Randomization Results", message)
    }
  }

  /**
   * v is the court index. It prefills the court's current name and is set as the dialog's
   * requestCode.
   */
  inner class CourtRenameMenuListener(val v: Int): MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
      val dialog = DialogFactory.newInputDialog(
        "Change Court Name",
        "Enter the new name:",
        prefill = pool.getCourtNames()[v]
      )
      dialog.requestCode = v
      dialog.show(parentFragmentManager, "tpf_shtn")
      return true
    }
  }

  /** Redraws the match table after the filter or the matches changed. */
  fun notifyDataChanged() = refreshTable()

  /** The pool whose matches the screen shows. */
  fun getMatchData() = pool
}
