/*
 * Base for fragments that show a swipe-refreshable list of games loaded from the signed-in user's
 * document and kept current by observer events. reload uses loading and fetchFailed to avoid
 * overlapping loads, then hands the user document to the subclass's loadGames, which must end by
 * calling finishRefresh. refreshList filters and sorts games and then redraws the adapter.
 * Observer events either patch entries in games and queue a combined redraw through
 * scheduleUpdate, or zero lastRefreshTime so that the next due check reloads. View access is
 * guarded by isUiGone, so callbacks that arrive after the view is destroyed do nothing to it.
 */
package app.tournament

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.jalrivik.BeachDataCache
import app.jalrivik.ResultEvent as EventType
import app.jalrivik.ListItemHolder
import app.jalrivik.ListUpdates
import app.jalrivik.ObserverRegistry
import app.jalrivik.Refreshable
import app.jalrivik.ResultListener
import app.binding.SearchListBinding
import app.data.DocumentRef
import app.dispatch.SignInHelpers
import app.dispatch.TaskRunnable
import app.firebase.FirestoreProvider
import app.forms.getFirebaseAuth
import com.google.firebase.Timestamp
import app.handlers2.CallbackHandler
import app.model2.Event
import app.model2.PlayerProfile
import com.google.android.material.button.MaterialButtonToggleGroup
import com.kg.torvevik.MainActivity
import com.kg.torvevik.R
import java.util.Date
import java.lang.System.currentTimeMillis

abstract class GameListFragment : BaseFragment3(), ResultListener, Refreshable, ListUpdates {
    lateinit var gameTableRecyclerView: RecyclerView
    var binding: SearchListBinding? = null

    val games: ArrayList<GameDisplay> = ArrayList()
    /**
     * Milliseconds of the last reload attempt; a value of 0 makes isRefreshDue report true.
     */
    var lastRefreshTime: Long = 0
    var loading: Boolean = false
    /**
     * True while a redraw is posted but has not yet run.
     */
    var refreshPending: Boolean = false
    /**
     * Set when reload cannot resolve the user document; it lets the next reload run even though
     * loading is still true.
     */
    var fetchFailed: Boolean = false

    /**
     * The staleness window is 15 * 60 = 900 seconds, which isRefreshDue compares as 900000 ms.
     */
    open fun getRefreshIntervalSeconds(): Long = 15 * 60

    /**
     * If game data is stale or missing, kicks off a refresh.
     */
    override fun onFirstResume() {
        if (isRefreshDue()) {
            refresh2()
        }
    }

    abstract fun createGameViewHolder(parent: ViewGroup): ListItemHolder

    abstract fun createViewHolder(parent: ViewGroup): ShimmerViewHolder

    /**
     * Final: subclasses change staleness through isRefreshDue or getRefreshIntervalSeconds
     * instead.
     */
    final override fun onForegroundRefresh() {
        if (isRefreshDue()) {
            refresh2()
        }
    }

    override fun refresh() {
        reload()
    }

    fun finishRefresh() {
        // The load is over even when the view is gone, so a later reload is not blocked.
        loading = false
        if (isUiGone()) return
        refreshList()
        setRefreshing2(false)
    }

    open fun isRefreshDue(): Boolean {
        // Signed-out users are always due, so each check calls reload, which then only redraws.
        // Example: a last refresh at 1000000 ms and a current time of 1900500 ms give 900500 >
        // 900000, so a refresh is due.
        return getFirebaseAuth().currentUser == null
                || (currentTimeMillis() - lastRefreshTime) > getRefreshIntervalSeconds() * 1000L
    }

    override fun onResult(type: EventType, params: Map<String, Any?>?) {
        when (type) {
            EventType.GAME_CHANGE -> {
                // Started games get loadTime set to 1 in place; this branch does not redraw.
                for (grDisplay in games) {
                    val game = grDisplay.game as Event
                    if (game.hasStarted()) {
                        game.loadTime = 1
                    }
                }
            }
            EventType.MSG_READ_CHANGE -> {
                val gameId = params?.get("gameId") as? String ?: return
                val read = params?.get("read") as? Boolean ?: false
                val grd = games.firstOrNull { (it.game as Event).docPath == "games/$gameId" } ?: return
                // For an unread message, the config entry keyed by the game's file name plus
                // "_lmt" gets a timestamp 5 ms before the game's lastSeen. A missing config or
                // lastSeen skips the write.
                if (!read) {
                    val config = BeachDataCache.getConfig()
                    if (config != null) {
                        val key = PlayerProfile.fileName(grd.game as Event) + "_lmt"
                        val ts = (grd.game as Event).lastSeen
                        if (ts != null) {
                            val localTs = Timestamp(Date(ts.time - 5))
                            config.rawData?.put(key, localTs)
                        }
                    }
                }
                // A redraw is requested whether the message was marked read or unread.
                scheduleUpdate()
            }
            EventType.MY_PLAYER_CHANGE -> {
                onMyPlayerChanged()
            }
            EventType.GAME_SNAP_UPDATE -> {
                val game = params?.get("game") as? Event ?: return
                val grd = games.firstOrNull { (it.game as Event).docPath == game.docPath } ?: return
                // The stored event is replaced by the snapshot's event; games that are not in the
                // list are ignored.
                grd.game = game
                scheduleUpdate()
            }
            else -> {
                // Other registered events, such as RELOAD_ALL, only mark the data stale; the
                // reload waits for the next onFirstResume or onForegroundRefresh check.
                resetRefreshTime()
            }
        }
    }

    open fun onMyPlayerChanged() {
        // An empty list is reloaded at once when the fragment is visible and its view exists, and
        // is otherwise only marked stale. A populated list is just redrawn.
        if (games.isEmpty()) {
            resetRefreshTime()
            if(!isHidden&&!isUiGone()) reload()
        } else {
            scheduleUpdate()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setHasOptionsMenu(true)
        val rootView =
            inflater.inflate(R.layout.search_list_drawer, container, false) as ConstraintLayout
        binding = SearchListBinding.bind(rootView)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        gameTableRecyclerView = findRecyclerView()
        getSwipeLayout().setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener(this::refresh2))
        getGameTable().setAdapter(TournamentListAdapter(this))
        getGameTable().setLayoutManager(LinearLayoutManager(activity))
        // These registrations last until onDestroy, beyond onDestroyView, so handlers that reach
        // views go through isUiGone checks.
        ObserverRegistry.register(this, EventType.RELOAD_ALL)
        ObserverRegistry.register(this, EventType.GAME_CHANGE)
        ObserverRegistry.register(this, EventType.MSG_READ_CHANGE)
        ObserverRegistry.register(this, EventType.MY_PLAYER_CHANGE)
        ObserverRegistry.register(this, EventType.GAME_SNAP_UPDATE)
    }

    open fun findRecyclerView(): RecyclerView {
        return binding!!.contentView as RecyclerView
    }

    open fun getSwipeLayout(): SwipeRefreshLayout {
        return binding!!.swipeLayout as SwipeRefreshLayout
    }

    open fun getTopTabBar(): MaterialButtonToggleGroup {
        return binding!!.secondaryView as MaterialButtonToggleGroup
    }

    open fun onGameUpdated(gameDisplay: GameDisplay) {
        scheduleUpdate()
    }

    abstract fun setupMenu()

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        setupMenu()
    }

    open fun openGameFragment(gameDisplay: GameDisplay) {
        showGameFragment(gameDisplay.game as Event)
    }


    open fun onGameClicked(holder: ListItemHolder) {
        // holder.startPos indexes games directly, so it must match the adapter's positions.
        // Placeholders are never opened.
        if (games.size == 0) return
        val grDisplay = games[holder.startPos]
        if (grDisplay.isPlaceholder) return
        openGameFragment(grDisplay)
    }

    abstract fun loadGames(gamesCollection: DocumentRef)

    /**
     * A path that is not in the list marks the data stale and opens a detail fragment for a new
     * Event carrying only that path.
     */
    open fun findGameByPath(gamePath: String): GameDetailFragment {
        for(grd in games) {
            if((grd.game as Event).docPath==gamePath) return showGameFragment(grd.game as Event)
        }
        resetRefreshTime()
        val game = Event()
        game.docPath = gamePath
        return showGameFragment(game)
    }

    open fun isGameFinished(gm: Event): Boolean {
        return gm.isEnded()
    }

    /** The base list has no search of its own, so there is nothing to clear. */
    open fun clearSearch() {
    }

    open fun filterGames() {
        val targetList: ArrayList<GameDisplay> = ArrayList<GameDisplay>()
        for(grDisplay in games) {
            // Failed entries are always dropped and placeholders are always kept; other entries
            // stay only while isGameActive returns true.
            if(grDisplay.hasFailed||(!grDisplay.isPlaceholder && !isGameActive(grDisplay))) continue
            targetList.add(grDisplay)
        }
        games.clear()
        games.addAll(targetList)
        games.sortWith(Comparator<GameDisplay> { o1, o2 -> this.compareGames(o1, o2) })
    }

    open fun compareGames(grDisplay1: GameDisplay, grDisplay2: GameDisplay): Int {
        val game1 = grDisplay1.game as Event
        val game2 = grDisplay2.game as Event
        // Games that are pending and not full sort after all others, and within each group the
        // earlier startTime comes first. Example: an open pending game sorts after a full game
        // even if it starts earlier.
        if (game1.isPendingAndNotFull() && !game2.isPendingAndNotFull()) return 1
        if (!game1.isPendingAndNotFull() && game2.isPendingAndNotFull()) return -1
        return game1.startTime.compareTo(game2.startTime)
    }

    open fun getEmptyMessage(): String {
        return "No games to display."
    }

    open fun getLoginMessage(): String {
        return "Log in to see list."
    }

    open fun isGameActive(grd: GameDisplay): Boolean {
        return !(grd.game as Event).isEnded()
    }

    open fun reload() {
        // A load still in progress blocks a new one unless the previous attempt failed
        if (!loading || fetchFailed) {
            // The time is marked even when no fetch starts, so a signed-in user with no document
            // is not due again until the interval passes.
            markRefreshTime()
            if (getFirebaseAuth().currentUser != null) {
                loading = true
                setRefreshing2(true)
                // This is null when SignInHelpers has no user document path.
                val collection = if (getFirebaseAuth().currentUser != null && SignInHelpers.getUserDocPath()!=null) FirestoreProvider.firestore().document(SignInHelpers.getUserDocPath()!!) else null
                if(collection == null) {
                    notifyAdapter()
                    // No load starts and loading stays true, so fetchFailed is what allows the
                    // next reload to proceed.
                    fetchFailed = true
                } else {
                    fetchFailed = false
                    // loading stays true until finishRefresh clears it.
                    loadGames(collection)
                }
            } else {
                // When signed out, only the adapter is redrawn and nothing is fetched.
                notifyAdapter()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here matches the lifetime of the registrations made in onViewCreated.
        ObserverRegistry.unregisterAll(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A null binding makes isUiGone true, so late callbacks skip view work.
        binding = null
    }

    open fun refresh2() {
        reload()
    }

    open fun onRetry() {
        reload()
    }

    fun getGameTable(): RecyclerView {
        return gameTableRecyclerView
    }


    open fun isUiGone(): Boolean = isDetachedFromHost || binding == null

    open fun setRefreshing2(b: Boolean) {
        if (isUiGone()) return
        getSwipeLayout().isRefreshing = b
    }

    fun notifyAdapter() {
        if (isUiGone()) return
        getGameTable().getAdapter()?.notifyDataSetChanged()
    }

    open fun refreshList() {
        filterGames()
        notifyAdapter()
    }

    fun showGameFragment(game: Event): GameDetailFragment {
        val fragment = GameDetailFragment().apply {
            arguments = bundleOf("BV_GAME" to game)
            this.game = game
        }
        (activity as? MainActivity)?.pushFragment(fragment)
        return fragment
    }

    fun scheduleUpdate() {
        // Only one redraw is queued at a time, and calls made before it runs are absorbed. The
        // flag is cleared before refreshList, so a call made during the redraw queues another.
        if (refreshPending) {
            return
        }
        refreshPending = true
        val mainHandler = Handler(Looper.getMainLooper())
        mainHandler.post(Runnable {
            refreshPending = false
            refreshList()
        })
    }

    open fun resetRefreshTime() {
        // Within 1 second of markRefreshTime the timestamp is kept, so a stale signal that arrives
        // right after a reload does not force another. Otherwise it is set to 0 and the next due
        // check returns true.
        if (currentTimeMillis() - lastRefreshTime < 1000) return
        lastRefreshTime = 0
    }

    open fun markRefreshTime() {
        lastRefreshTime = currentTimeMillis()
    }
}
