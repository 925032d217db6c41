/*
 * A screen that shows the pools of one pool-play stage in a tournament division, builds matchups
 * for pools that have none, and sends the finished pools to a server function. After arguments are
 * read in onCreate, onViewCreated either asks the server to generate pools or draws one card per
 * active pool. beginGeneration starts one MatchupRandomizer per empty pool and keeps it in
 * activeGenerators under the pool id. The callbacks onTeamSlotsChanged and onTeamMessage each
 * remove their pool's entry, and showGenerationResult finishes the run once the map is empty and
 * generationDone is set. savePools turns every pool and match into maps for the save request.
 */
package app.tournament

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import auth.AuthManager
import app.jalrivik.ResultEvent as EventType
import app.jalrivik.MatchViews
import app.jalrivik.MatchupRandomizer
import app.jalrivik.ObserverRegistry
import app.jalrivik.ResultListener
import app.jalrivik.TeamSlotListener
import app.jalrivik.TournamentApi
import com.google.android.material.button.MaterialButton
import com.kg.torvevik.R
import app.binding.ListPanelBinding
import app.dialogs.MessageDialog
import app.firebase.FirestoreProvider
import app.fragments.FragmentResultBus
import app.model2.TournamentData
import app.model2.Game
import app.model2.PoolPlayConfig
import app.model2.TournamentStatus
import tasks.GenerationJob
import app.dispatch.AppUtils as NotificationUtils
import app.dispatch.SignInHelpers as UserSession
import java.lang.ref.WeakReference
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

class TournamentPoolsFragment: BaseMenuFragment(), ResultListener, TeamSlotListener
{
    // Set in onCreateView and cleared in onDestroyView; the view accessors below use !!, so they
    // throw if called outside that window.
    var binding : ListPanelBinding? = null

    // Null when the argument is absent or equals -1, and then it is left out of server requests.
    var divisionId : Int? = null
    // Replaced in onCreate; a missing key gives -1 there, so -10 remains only when the fragment
    // has no arguments at all.
    var poolPlayId = -10
    lateinit var game : Game
    var teamEntryIds = emptyList<Int>()
    // When true, onViewCreated asks the server to generate pools instead of drawing the existing
    // cards.
    var generateOnCreate = false
    // Stays false while beginGeneration is still starting generators, so a callback that arrives
    // during that loop cannot end the run early.
    var generationDone = false

    // Filled by onTeamMessage and shown together in a single dialog; cleared when a run starts and
    // again after its result is shown.
    val errorMessages = ArrayList<String>()
    // Keyed by pool id, the same value given to each generator as requestId; an empty map means no
    // generation is pending.
    val activeGenerators = LinkedHashMap<Int, MatchupRandomizer>()
    var generationJob: GenerationJob? = null
    // Holds both spacer and card views, so rebuildPoolCards removes exactly what it added and
    // leaves the rest of headerView alone.
    val poolViews = ArrayList<View>()
    var showSaveInfo = true

    val poolRefreshListener = ResultListenerLambda(this, 6)

    // Read from the current game on every access, so it follows the game object that onResult
    // swaps in.
    val poolStage : TournamentStatus
        get() = game.getDivisionTournamentStatus(divisionId)

    // Throws if the division is null or no pool play has poolPlayId.
    val poolPlay : PoolPlayConfig
        get() = division!!.findPoolPlayById(poolPlayId)!!

    val division : TournamentData?
        get() = game.getDivision(divisionId)

    // False when the division is null.
    private val addingEnabled
        get() = division?.isStageReached(poolPlayId, poolStage) == true

    val saveButton : MaterialButton
        get() = binding!!.footerView as MaterialButton

    val loadingContextLabel : TextView
        get() = binding!!.secondaryView as TextView

    override fun actionBarTitle(): String = poolPlay.name

    override fun loadData() // listen for results of the table editor and pool screens
    {
        FragmentResultBus.register(this, "tableEdit") { k, b -> poolRefreshListener(k, b) }
        FragmentResultBus.register(this, "tournamentPoolFrag") { k, b -> poolRefreshListener(k, b) }
    }

    override fun clearMenu()
    {
        super.clearMenu()
        // A user reference is built only when someone is signed in and has a document path;
        // otherwise isInvited receives null.
        val userRef = if(AuthManager.getInstance().currentUser != null && UserSession.userDocPath != null)
            FirestoreProvider.getFirestore().b(UserSession.userDocPath!!)
        else null

        // Leaves the menu with only the base items from super.clearMenu for anyone the game does
        // not count as invited.
        if(!game.isInvited(userRef?.g())) return

        // Items are gated by stage level: below 2 every edit item appears, at level 2 only the
        // match-config and sort items remain, and from 3 up neither group is added.
        if(!addingEnabled && poolStage.level < 2)
        {
            addToCurrentMenu("Change Pool Order", PoolActionCallback(this, 0))
            addToCurrentMenu("Adjust Pool Members", PoolActionCallback(this, 1))
        }
        if(!addingEnabled && poolStage.level < 3)
        {
            addToCurrentMenu("Edit Match Configuration", PoolActionCallback(this, 2))
            addToCurrentMenu("Default Standings Sort Order", PoolActionCallback(this, 3))
        }
        if(!addingEnabled && division?.isCurrentPoolPlayStage(poolPlayId, poolStage) == true && game.testEvent)
        {
            addToCurrentMenu("(TEST) Fill In All Scores", PoolActionCallback(this, 4))
        }
        // Reset is offered only once the pool play has pools.
        if(poolPlay.playoffGroups.isNotEmpty())
        {
            addToCurrentMenu("Reset Unsaved Changes", PoolActionCallback(this, 5))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        // The cast throws if the game argument is missing, so callers must always supply it.
        game = arguments?.getParcelable<Game>("BV_GAME") as Game
        divisionId = arguments?.getInt("BV_DID", -1)?.takeIf{ it != -1 }
        poolPlayId = arguments?.getInt("BV_PLPID", -1) ?: -10
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        setHasOptionsMenu(true)
        val layout = inflater.inflate(R.layout.tournament_pools, container, false)
        binding = ListPanelBinding.bind(layout)
        return layout
    }

    override fun onDestroyView()
    {
        super.onDestroyView()
        // Pairs with the register call in onViewCreated, so a recreated view never holds two
        // registrations.
        ObserverRegistry.unregister(this, EventType.GAME_SNAP_UPDATE) // onViewCreated registers again

        binding = null

        // Pending generators are cancelled, but their map entries stay in place.
        activeGenerators.values.forEach { it.cancelPending(true) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)

        updateSummaryText()
        ObserverRegistry.register(this, EventType.GAME_SNAP_UPDATE)

        saveButton.setOnClickListener(ActionClickListener(this, 8))

        if(generateOnCreate)
        {
            setLoading(true)
            val gamePath = game.docPath
            // The body always carries gamePath and poolPlayId; divisionId and teamEntryIds are
            // added only when present.
            val requestBody = mutableMapOf<String, Any>("gamePath" to gamePath)
            if(divisionId != null){
                requestBody["divisionId"] = divisionId!!
            }
            requestBody["poolPlayId"] = poolPlayId
            if(teamEntryIds.isNotEmpty()){
                requestBody["teamEntryIds"] = teamEntryIds
            }
            // The game path is captured before the call, and the success payload is cast to a map
            // before PoolsResultHandler receives it.
            TournamentApi.sendRequest("tournaments-generatePools", requestBody,
                onSuccess = { PoolsResultHandler(gamePath, this)(it as Map<String, Any?>) }, onFailure = PoolsRequestCallback(this, 0))
        }
        else
        {
            rebuildPoolCards()
        }
    }

    override fun setLoading(loading: Boolean)
    {
        // Ending a load always cancels the ticker job and hides the context label, even when
        // generators are still pending.
        if(!loading)
        {
            generationJob?.let { it.job.cancel() }
            loadingContextLabel.visibility = View.GONE
        }

        when {
            loading -> {
                binding!!.primaryView.visibility = View.VISIBLE
                saveButton.isEnabled = false
                menu?.clear()

                // A GenerationJob is created only while at least one generator reports generating.
                if(activeGenerators.values.any{ it.generating })
                {
                    // if a generation job is already active, no need to make another
                    when(val current = generationJob){
                        // An active job is kept and the method returns; an inactive one is
                        // cancelled and replaced.
                        null -> {}
                        else -> if(current.active) return
                            else current.job.cancel()
                    }

                    // background job tied to this fragment's lifecycle
                    generationJob = GenerationJob(lifecycleScope, 4, PoolActionCallback(this, 6))
                }
            }
            // Runs only when loading is false and nothing is pending; otherwise the progress view
            // stays up and saving stays disabled.
            activeGenerators.isEmpty() -> { // generation is done
                binding!!.primaryView.visibility = View.GONE
                saveButton.isEnabled = true
                clearMenu()
            }
        }
    }

    override fun onResult(type: EventType, data: Map<String, Any>?)
    {
        // Updates for another game, or ones that arrive after the view is gone or the fragment has
        // left its host, are dropped.
        if(type != EventType.GAME_SNAP_UPDATE) return

        (data?.get("game") as? Game)?.takeUnless {
            binding == null || isDetachedFromHost()
        }?.let {
            if(it.docPath == game.docPath)
            {
                game = it
                // The newest game is written back into the arguments, so a recreated fragment
                // starts from it instead of the stale copy.
                arguments?.putParcelable("BV_GAME", game)
                rebuildPoolCards()
                clearMenu()
            }
        }
    }

    override fun onTeamSlotsChanged(poolId: Int, currentRestingTeamEntries: ArrayList<*>, currentTeamResults: List<*>)
    {
        // The entry is removed before any check, so a pool that can no longer be found still
        // counts as finished.
        val matchupRandomizer = activeGenerators.remove(poolId)
        val pool = poolPlay.playoffGroups.find { it.id == poolId }

        when{
            matchupRandomizer == null || pool == null -> {
                MessageDialog.newInstance("There was an error while generating pool matchups.", "Pool Generation")
                    .show(parentFragmentManager, "tpp_rres_pg")
            }
            else -> {
                pool.matches = matchupRandomizer.buildMatches(pool)
                // In an archived pool play every new match is marked relay-style, and the order is
                // then rebuilt from those matches.
                if(poolPlay.isArchived) {
                    pool.matches.forEach { it.relayStyle = true }
                    pool.refreshMatchOrder()
                }
                // Completes the run only if this was the last pending pool.
                showGenerationResult()
            }
        }
    }

    override fun onTeamMessage(poolId: Int, errorMsg: String)
    {
        val name = poolPlay.playoffGroups.find{ it.id == poolId }?.name
        // For a pool named "North" the message becomes "[ North ] " followed by the error; an
        // unnamed or unknown pool gets no prefix.
        val prefix = name?.let { "[ $it ] " } ?: ""
        errorMessages.add(prefix + errorMsg)
        activeGenerators.remove(poolId)
        showGenerationResult()
    }

    fun showGenerationResult()
    {
        // Both checks are needed: an empty map alone can also occur before beginGeneration has
        // started every generator.
        if(activeGenerators.isEmpty() && generationDone)
        {
            setLoading(false)

            when{
                // Errors take priority over the save notice, are separated by blank lines, and
                // pools without save info just redraw.
                errorMessages.isNotEmpty() -> MessageDialog.newInstance(errorMessages.joinToString("\n\n"), "Randomization Incomplete")
                    .show(parentFragmentManager, "tpp_rres_error")
                showSaveInfo -> {
                    // When needsNote is true, an asterisk and a footnote about "Hide attendees"
                    // are added to the notice.
                    val needsNote = !game.canUseSpot(divisionId) && !game.isStartedWithin(-60)
                    val possibleAsterisk = if(needsNote) "*" else ""
                    val extendedMsg = if(needsNote) "\n\n*unless \"Hide attendees\" is enabled" else ""
                    MessageDialog.newInstance(
                        "Once you save these pools, they will become visible to all event members${possibleAsterisk}" +
                            ".\n\nIf players leave or join the event, then the pools may have to be re-generated. " +
                            "You can continue to make changes to pools up until tournament play begins." + extendedMsg,
                        "Pool Generation"
                    ).show(parentFragmentManager, "tpp_infodlog")
                }
                else -> rebuildPoolCards()
            }

            // Cleared after the dialog is built, so the next run does not show the same errors
            // again.
            errorMessages.clear()
        }
    }

    fun rebuildPoolCards()
    {
        updateSummaryText()

        poolViews.forEach{ (binding!!.headerView as ViewGroup).removeView(it) }
        poolViews.clear()
        // Based on all playoff groups, not only active ones, so the save button hides only when
        // the pool play has no pools at all.
        val willRemainFresh = poolPlay.playoffGroups.isEmpty()

        poolPlay.getActiveGroups().forEach{ pool ->
            val paddingView = View(requireContext()) //add padding between pools
            (binding!!.headerView as ViewGroup).addView(paddingView)
            paddingView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            // 15dp: a density of 2.625 gives 39 px.
            paddingView.layoutParams.height = (requireContext().resources.displayMetrics.density * 15).toInt()

            // Each card passes its pool to a click listener.
            MatchViews.buildPoolContainer(requireContext(), pool, division!!, poolStage, 3, null, true, true, false, null).also {
                it.setOnClickListener(ItemClickListener2(2, pool, this))
                (binding!!.headerView as ViewGroup).addView(it)
                it.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                // The spacer and the card are both tracked so the next rebuild removes them
                // together.
                poolViews.add(paddingView)
                poolViews.add(it)
            }
        }

        saveButton.visibility = when{
            willRemainFresh -> View.GONE
            else -> View.VISIBLE
        }

        // clear the pool notification for this event
        if(!game.docPath.isBlank() && poolStage != TournamentStatus.HISTORY)
        {
            // The tag uses the last path segment; for docPath "games/abc" it is "tpp-abc". The
            // history stage is skipped.
            val eventPath = game.docPath.substring(game.docPath.lastIndexOf('/') + 1)
            NotificationUtils.cancelThreadNotification("tpp-$eventPath", activity)
        }
    }

    fun updateSummaryText()
    {
        // With no active pools, the count and size are estimated from desiredNumPools and the
        // number of entries.
        if(poolPlay.getActiveGroups().isEmpty())
        {
            val plannedCount = (poolPlay.desiredNumPools ?: 0)
            val poolCount = if(plannedCount > 0) plannedCount.toString() else "TBD"
            val numTeams = poolPlay.countEntries()
            // Shows "TBD" when there are no entries or when desiredNumPools is missing or not
            // positive.
            val poolSize = when(numTeams){
                0 -> "TBD"
                else -> (poolPlay.desiredNumPools ?: 0).takeIf{ it > 0 }?.let{ poolTotal ->
                    val unitText = when{
                        poolPlay.hasMatchesLeft() -> "team entries"
                        else -> "teams"
                    }.let{
                        // The unit switches to "players" when completedMatches equals 1.
                        if(poolPlay.completedMatches == 1) "players" else it
                    }
                    // For 10 teams in 3 pools, ceil(10/3) is 4 and 10 % 3 is 1, giving "3-4"; for
                    // 12 teams the remainder is 0, giving "4".
                    val poolDivider = ceil(numTeams.toDouble() / poolTotal).toInt()
                    val truePoolSize = when(numTeams % poolTotal){
                        0 -> "$poolDivider"
                        else -> "${poolDivider - 1}-$poolDivider"
                    }

                    "$truePoolSize $unitText"
                } ?: "TBD"
            }

            (binding!!.tertiaryView as TextView).text = "Pool Count: $poolCount\n" +
                "Pool Size: $poolSize"
        }
        else
        {
            // Starts high so the first pool replaces it; this branch always has at least one
            // active pool.
            var minPoolSize = 1000
            poolPlay.getActiveGroups().forEach { minPoolSize = min(minPoolSize, it.teamEntryIds.size) }
            var maxPoolSize = 0
            poolPlay.getActiveGroups().forEach { maxPoolSize = max(maxPoolSize, it.teamEntryIds.size) }
            // For sizes 4, 5 and 5 the text is "4-5"; when every pool is the same size only one
            // number is shown.
            val poolSizeText = "$minPoolSize-$maxPoolSize".let{
                when(minPoolSize){
                    maxPoolSize -> "$minPoolSize"
                    else -> it
                }
            }
            val unitText = when{
                poolPlay.hasMatchesLeft() -> "team entries"
                else -> "teams"
            }.let{
                // Here the unit is "players" when the division's team entries have size 1.
                if(division?.teamEntrySize == 1) "players" else it
            }

            (binding!!.tertiaryView as TextView).text = "Pool Count: ${poolPlay.getActiveGroups().size}\n" +
                "Pool Size: $poolSizeText $unitText"
        }
    }

    // Starts a generation run. Pools that already have matches only get their match order rebuilt,
    // and only when the pool play has no matches left.
    fun beginGeneration(showSaveInfo: Boolean)
    {
        this.showSaveInfo = showSaveInfo

        errorMessages.clear()
        generationDone = false

        poolPlay.playoffGroups.forEach { pool ->
            when(pool.matches.isEmpty()){
                true -> {
                    val generator = MatchupRandomizer(activity, pool, poolPlay, game, divisionId, division!!)
                    // The generator holds this fragment only weakly, and its requestId lets
                    // onTeamSlotsChanged and onTeamMessage find the right pool.
                    generator.callbackRef = WeakReference(this)
                    generator.requestId = pool.id
                    activeGenerators[pool.id] = generator
                    generator.prepareAndStart()
                    // results will come in through callbacks
                }
                false -> if(!poolPlay.hasMatchesLeft()) pool.buildMatchOrder()
            }
        }

        // If no generator was started because every pool already had matches, this call finishes
        // the run at once.
        generationDone = true
        showGenerationResult()
    }

    /**
     * Saves the pools through the tournaments-saveNewPools function.
     */
    fun savePools()
    {
        setLoading(true)

        // Optional match and pool fields are added only when they are set, non-empty or true, so a
        // missing key stands for the default.
        val requestBody = mutableMapOf(
            "gamePath" to game.docPath,
            "newPools" to poolPlay.playoffGroups.map { pool ->
                mutableMapOf(
                    "id" to pool.id,
                    "teamEntryIds" to pool.teamEntryIds,
                    "matches" to pool.matches.map{ match ->
                        mutableMapOf(
                            "matchId" to match.matchId,
                            "teamA" to mapOf("teamEntryIds" to match.teamA.teamEntryIds),
                            "teamB" to mapOf("teamEntryIds" to match.teamB.teamEntryIds),
                        ).also{ m ->
                            if(match.refs.isNotEmpty()){
                                m["refs"] = match.refs
                            }
                            match.scorekeeper?.let{ m["scorekeeper"] = it }
                            if(match.completed){
                                m["completed"] = true
                            }
                            match.title?. let{ m["title"] = it }
                            // Set configs are sent only when the match both has entries and flags
                            // hasSetConfigs.
                            if(match.setConfigs.isNotEmpty() && match.hasSetConfigs){
                                m["matchSetConfigs"] = match.setConfigs.map{ cfg -> cfg.toMap() }
                            }
                            if(match.sets.isNotEmpty()){
                                m["matchSets"] = match.sets.map{ set -> set.toMap()}
                            }
                            match.customCourtName?.let{ m["customCourtName"] = it }
                            match.startTime?. let{ m["startTime"] = it }
                            match.startTimestamp?.let{ m["startTimestamp"] = it }
                            if(match.relayStyle){
                                m["isRelayStyle"] = true
                            }
                        }
                    },
                    "name" to pool.name,
                    "numCourts" to pool.courtCount
                ).also{ m ->
                    pool.defaultMatchSetConfigs?.let { cfg ->
                        m["defaultMatchSetConfigs"] = cfg.map{ it.toMap() }
                    }
                    pool.suggestedMatchSetConfigs?.let { cfg ->
                        m["suggestedMatchSetConfigs"] = cfg.map{ it.toMap() }
                    }
                    if(pool.customCourtNames.isNotEmpty()){
                        m["customCourtNames"] = pool.customCourtNames
                    }
                    pool.defaultMatchCountPerEntry?.let{
                        m["defaultMatchCountPerEntry"] = it
                    }
                }
            },
        )

        // As with generation, divisionId is sent only when this screen belongs to a division.
        if(divisionId != null){
            requestBody["divisionId"] = divisionId!!
        }
        requestBody["poolPlayId"] = poolPlayId

        saveButton.visibility = View.GONE // don't let people spam the save button

        TournamentApi.sendRequest("tournaments-saveNewPools", requestBody,
            onSuccess = PoolsRequestCallback(this, 3), onFailure = PoolsRequestCallback(this, 4))
    }
}
