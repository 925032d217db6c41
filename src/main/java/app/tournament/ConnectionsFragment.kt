/*
 * Shows a player's connections as a paged, searchable list. Pages come from the connections
 * subcollection under basePlayer's path, newest lastConnectTime first, thirty at a time. Loading
 * more is gated by the loading and searching flags, pageCursor and the empty view. Typed text
 * filters unfilteredConnections locally by name or username, while remote hits from
 * SearchController arrive in onSearchHits: hits already among the connections are merged in, and
 * the rest are checked one by one against the connections subcollection. Adapter refreshes are
 * batched through a single posted callback guarded by refreshScheduled. onCreate must set
 * basePlayer before onViewCreated wires the view, and binding is null after onDestroyView.
 */
@file:Suppress("EXPOSED_PROPERTY_TYPE")
package app.tournament

import com.kg.torvevik.R
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ProgressBar
import android.widget.SearchView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.jalrivik.AgPlayerHitModel
import app.jalrivik.UnsetMarker
import app.jalrivik.BeachDataCache
import app.jalrivik.ResultEvent as EventType
import app.jalrivik.ObserverRegistry
import app.jalrivik.PlayerSession
import app.jalrivik.DefaultConfig as RefreshState
import app.jalrivik.ResultListener
import app.listeners.CompleteHandler as CompletionHandler
import app.dispatch.TaskRunnable as CallbackHandler
import app.callbacks2.FailureDispatcher as FailureHandler
import androidx.appcompat.app.AppCompatActivity as ValueListener
import app.hits.HitsConnectionView
import app.hitsview.SearchHitsListener
import app.auth.emaillink.TaskResultListener
import app.model2.PlayerProfile
import app.handlers2.CallbackHandler as SwipeRefreshHandler
import app.search2.SearchBoxConnector
import app.search3.SearchController
import app.searchbinding.SearchHitsObserver
import N3.Transport as ClientDataSource
import s3.ClientBuilder as ClientFactory
import s3.IndexName as CollectionSource
import s3.ApiKey as SessionKey
import app.searchview.QueryHost
import app.support.GestureHelper
import Y1.AppSession
import H6.ArrayUtils
import app.firebase.FirestoreProvider
import app.binding.SearchListBinding
import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FieldPath
import com.google.firebase.firestore.Query
import java.util.ArrayList
import java.util.Date
import java.util.Locale

class ConnectionsFragment : BaseFragment3(), SearchView.OnQueryTextListener, QueryHost, SearchHitsListener, ResultListener {
    public lateinit var basePlayer: PlayerProfile
    var binding: SearchListBinding? = null
    /**
     * Counts the replies handled by addConnection, where it is the only place this file increments
     * it. Once it passes 5, the batched refresh may be posted before every pending reply has
     * arrived.
     */
    var loadedCount: Int = 0
    /**
     * True while a page query or its follow-up lookups are running. It blocks both loadNextPage
     * and refresh.
     */
    var loading: Boolean = false
    /**
     * The last snapshot of the previous page, used with startAfter to continue paging. refresh
     * clears it so the next query starts from the newest connection.
     */
    var lastDocument: DocumentSnapshot? = null
    /**
     * Set before a refresh callback is posted, so only one post is queued while it stays true.
     */
    var refreshScheduled: Boolean = false
    @set:JvmName("assignQueryListener")
    var queryListener: ((String?) -> Unit)? = null
    /**
     * True while non-blank search text is applied. It changes how getPlayerAt maps row positions
     * and stops paging.
     */
    var searching: Boolean = false
    @set:JvmName("assignSubmitListener")
    var submitListener: ((String?) -> Unit)? = null
    val pageSize: Int = 30
    var allConnections: ArrayList<DatedPlayer> = ArrayList()
    /**
     * The full loaded set that local filtering reads from. addConnection and onQueryTextChange can
     * make it the same list object as allConnections.
     */
    var unfilteredConnections: ArrayList<DatedPlayer> = ArrayList()
    public lateinit var connectionsTableRecyclerView: RecyclerView
    /**
     * -1 means nothing has loaded yet. loadNextPage continues only when this equals pageSize.
     */
    var pageCursor: Int = -1
    var extraPlayers: ArrayList<PlayerProfile> = ArrayList()
    /**
     * Connection paths whose lookup in onSearchHits has been sent and not yet answered.
     */
    val requestedIds: ArrayList<String> = ArrayList<String>()
    var searchHits: List<AgPlayerHitModel> = emptyList<AgPlayerHitModel>()
    /**
     * The search client queries the "allusers" index. onDestroy cancels its outstanding requests.
     */
    val searchController: SearchController = SearchController(
        AppSession(
            ArrayUtils.createClient(ClientFactory(), SessionKey("YOUR_SEARCH_API_KEY")).transport as ClientDataSource,
            CollectionSource("allusers")))
    val searchPaginator: SearchBoxConnector = SearchBoxConnector(searchController)
    val disposables: GestureHelper = GestureHelper(28)
    /**
     * Outstanding replies. addConnection decrements it, and reaching 0 ends the loading phase.
     */
    var pendingRequests: Int = 0

    /**
     * Walks the view tree depth first, setting the same enabled state on every descendant. A null
     * child at a valid index throws.
     */
    fun setEnabledRecursive(view: View, enabled: Boolean) {
        view.isEnabled = enabled
        if (view is ViewGroup) for (i in 0 until view.childCount) {
            setEnabledRecursive(view.getChildAt(i) ?: throw IndexOutOfBoundsException(), enabled)
        }
    }

    /** Shows or hides the empty view (a shown empty view also stops paging and reloads). */
    fun setEmptyVisible(visible: Boolean) {
        binding?.emptyView?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The early return matters because the searchPlaceholder and searchView getters dereference
     * binding with !!, so this is a no-op once the view is destroyed.
     */
    fun setSearchEnabled(enabled: Boolean) {
        if (binding == null) {
            return
        }
        // The disabled search box is shown at half opacity rather than hidden.
        searchPlaceholder.alpha = if (enabled) 1.0f else 0.5f
        setEnabledRecursive(searchView, enabled)
    }

    /**
     * While searching, matching connections are read one position later than their list index, and
     * positions past them read from extraPlayers. For example, with 3 connections, positions 1 to
     * 3 read allConnections[0..2] and position 5 reads extraPlayers[5 - 2 - 3] = extraPlayers[0].
     * When not searching, the position is the list index.
     */
    fun getPlayerAt(i: Int): PlayerProfile {
        return if (searching) {
            if (searching && i > allConnections.size) {
                extraPlayers.get(i - 2 - Math.max(1, allConnections.size))
            } else {
                allConnections.get(i - 1).player
            }
        } else {
            allConnections.get(i).player
        }
    }

    val searchPlaceholder: TextView
        get() = binding!!.searchPlaceholder

    val searchView: SearchView
        get() = binding!!.searchView as SearchView

    /**
     * Handles one reply. A null player still counts toward loadedCount and pendingRequests, so the
     * loading phase can finish even when a lookup finds nothing.
     */
    fun addConnection(player: PlayerProfile?, date: Date?) {
        pendingRequests--
        this.loadedCount++
        if (player != null) {
            val datedPlayer: DatedPlayer = DatedPlayer(player, date)
            // Entries that DisplayMatchFilter matches against the new one are removed first, so
            // the new entry takes their place at the end of the list.
            allConnections.removeAll(DisplayMatchFilter(datedPlayer, 0))
            allConnections.add(datedPlayer)
        }
        // Refreshes the list early once more than 5 replies are in, or when the last reply
        // arrives, but never queues a second post while one is scheduled.
        if ((loadedCount > 5 || pendingRequests == 0) && !refreshScheduled) {
            refreshScheduled = true
            Handler().post(CallbackHandler(this, 12))
        }
        if (pendingRequests == 0) {
            loading = false
            // From here both fields name one list, so later changes through either field show in
            // both until onQueryTextChange assigns a new filtered list.
            unfilteredConnections = allConnections
            setSearchEnabled(true)
        }
    }

    override fun onResult(type: EventType, map: Map<String?, Any?>?) {
        // Triggered by the MY_PLAYER_CHANGE registration made in onViewCreated. Nothing happens
        // when no cached player is available.
        val player = BeachDataCache.getConfig()
        if (player == null) {
            return
        }
        val connectionCount = player.connectionCount
        // Only a changed connection count updates the action-bar title and reloads the list. An
        // unchanged count leaves everything as it is.
        if (basePlayer.connectionCount != connectionCount) {
            basePlayer.connectionCount = connectionCount
            val actionBar = activity
            val host: ValueListener?
            if (actionBar is ValueListener) host = actionBar  else host = null
            val supportActionBar = host?.supportActionBar
            supportActionBar?.setTitle("Connections (" + basePlayer.connectionCount + ")")
            refresh()
        }
    }

    /**
     * Nothing loads while a page is in flight, while searching, or while the empty view is shown.
     * A cursor of -1 means the first page. A cursor equal to pageSize means
     * the last page was full, so more may follow.
     */
    public fun loadNextPage() {
        // A visibility value of 0 is View.VISIBLE, so a shown empty view blocks paging.
        if (loading || searching || binding!!.emptyView.visibility ==  0) {
            return
        }
        // Worked case: a cursor of 30 continues after lastDocument, while a cursor of 12 (a short
        // last page) loads nothing more.
        val start = pageCursor == pageSize
        if (pageCursor == pageSize || pageCursor == -1) {
            loading = true
            setSearchEnabled(false)
            // The lastConnectTime filter against the epoch timestamp keeps only documents that
            // have that field set, and orderBy requires the same field to be the first sort key.
            var query: Query? = FirestoreProvider.getFirestore()
                .collection(basePlayer.path + "/connections").whereGreaterThan("lastConnectTime", Timestamp(0, 0))
                .orderBy(FieldPath.of("lastConnectTime"), Query.Direction.DESCENDING).limit(pageSize.toLong())
            if (start && lastDocument != null) {
                query = query!!.startAfter(lastDocument!!)
                notifyAdapter()
            }
            // Success goes to CompletionHandler and failure to FailureHandler. The loading flag
            // set above stays true until the replies have been handled.
            query!!.get().addOnCompleteListener(CompletionHandler(this, 7)).addOnFailureListener(FailureHandler(this, 12))
        }
    }

    override fun setQueryListener(listener: ((String?) -> Unit)?) {
        this.queryListener = listener
    }

    fun refresh() {
        // The cache is cleared and the swipe spinner stopped even when the reload itself is
        // skipped by the guard below.
        RefreshState.shared.clearCache()
        (binding!!.swipeLayout as SwipeRefreshLayout).isRefreshing = false
        if (loading || binding!!.emptyView.visibility == View.VISIBLE) {
            return
        }
        allConnections.clear()
        extraPlayers.clear()
        unfilteredConnections.clear()
        searchView.setQuery("", false)
        searchPlaceholder.visibility = View.VISIBLE
        // Every piece of paging and search state is reset before loadNextPage, so the cursor of -1
        // makes it fetch the first page again.
        searching = false
        pageCursor = -1
        lastDocument = null
        notifyAdapter()
        loadNextPage()
    }

    /**
     * Returns a new list without basePlayer's own entry. When DisplayMatchFilter treats two
     * entries as matching, the later one is kept, placed at the end.
     */
    fun filterOutSelf(list: ArrayList<DatedPlayer>): ArrayList<DatedPlayer> {
        val newList: ArrayList<DatedPlayer> = ArrayList()
        for (datedPlayer in list) {
            if (datedPlayer.player.path == basePlayer.path) {
                continue
            }
            newList.removeAll(DisplayMatchFilter(datedPlayer, 1))
            newList.add(datedPlayer)
        }
        return newList
    }

    public fun notifyAdapter() {
        connectionsTableRecyclerView.adapter?.notifyDataSetChanged()
    }

    override fun setQueryText(text: String?, submit: Boolean) {
        searchView.setQuery(text, submit)
    }

    override fun setSubmitListener(listener: ((String?) -> Unit)?) {
        this.submitListener = listener
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // basePlayer is required: a missing "BV_PLYR" argument makes this cast throw.
        basePlayer = arguments?.getParcelable<PlayerProfile>("BV_PLYR") as PlayerProfile
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        val mFragmentActivity = activity
        val listener : ValueListener?
        if (mFragmentActivity is ValueListener) listener = mFragmentActivity  else listener = null
        listener?.supportActionBar?.title = "Connections (${basePlayer.connectionCount})"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setHasOptionsMenu(true)
        // The binding is assembled by hand. Each required view is looked up in turn, and the first
        // one missing stops the chain.
        val inflate: View = inflater.inflate(R.layout.search_list_view, container, false)
        // id of the view that was looked up last, reported if it is missing
        var missingId = R.id.listView
        val listView: RecyclerView? = inflate.findViewById(R.id.listView)
        if (listView != null) {
            missingId = R.id.empty_view
            val emptyView: View? = inflate.findViewById(R.id.empty_view)
            if (emptyView != null) {
                missingId = R.id.title_text
                val titleText: TextView? = inflate.findViewById(R.id.title_text)
                if (titleText != null) {
                    missingId = R.id.progress_bar
                    val progressBar: ProgressBar? = inflate.findViewById(R.id.progress_bar)
                    if (progressBar != null) {
                        missingId = R.id.secondary_view
                        val secondaryView: SearchView? = inflate.findViewById(R.id.secondary_view)
                        if (secondaryView != null) {
                            missingId = R.id.swipe_layout
                            val swipeLayout: SwipeRefreshLayout? = inflate.findViewById(R.id.swipe_layout)
                            if (swipeLayout != null) {
                                // Assumes the layout's root view is a ConstraintLayout.
                                val root = inflate as ConstraintLayout
                                binding = SearchListBinding(root, listView, emptyView, titleText, progressBar, secondaryView, swipeLayout)
                                return root
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed. missingId names the view that was absent, for example
        // R.id.swipe_layout when every other view was found.
        throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(missingId))
    }

    /**
     * Disconnects search listeners and cancels requests.
     */
    override fun onDestroy() {
        super.onDestroy()
        for (connection in disposables.connections) {
            connection.disconnect()
        }
        searchController.cancelAll()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ObserverRegistry.unregister(this, EventType.MY_PLAYER_CHANGE)
        // Cleared so the destroyed view hierarchy is not held. From here on, setSearchEnabled
        // returns early and the binding!! getters would throw.
        binding = null
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        // The placeholder depends on the SearchView's current query rather than newText.
        searchPlaceholder.visibility =
            if (searchView.query.length > 0) View.INVISIBLE else View.VISIBLE
        queryListener?.invoke(newText)
        val text = newText ?: ""
        if (!text.isBlank()) {
            searching = true
            // Matching ignores case and surrounding spaces and drops one leading "@". For example,
            // "  @ann " becomes "ANN", which matches the name "Joanna" or the username "ann_b".
            val toUpperCase = text.trim().uppercase(Locale.getDefault())
            val stripLeadingAt = toUpperCase.removePrefix("@")
            val filtered = ArrayList<DatedPlayer>()
            // Matches are taken from the full unfiltered connections.
            for (datedPlayer in unfilteredConnections) {
                val u = datedPlayer.player.name
                val nameUpper = u.uppercase(Locale.getDefault())
                val usernameUpper =
                    datedPlayer.player.username.uppercase(Locale.getDefault())
                if (!(nameUpper.contains(stripLeadingAt) || usernameUpper.contains(
                        stripLeadingAt
                    ))
                ) {
                    continue
                }
                filtered.add(datedPlayer)
            }
            val stringLength = ArrayList<DatedPlayer>()
            stringLength.addAll(filtered)
            // Filtered results go into a fresh list, so sorting and later merges leave
            // unfilteredConnections unchanged.
            allConnections = stringLength
            allConnections.sortWith(DealComparator(1))
            notifyAdapter()
            val b = true
            return b
        } else {
            searching = false
            // Blank text restores the full set. Because this makes allConnections the same object
            // as unfilteredConnections, the sort below reorders the unfiltered list too.
            allConnections = unfilteredConnections
            allConnections.sortWith(DealComparator(1))
            notifyAdapter()
            return true
        }
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        submitListener?.invoke(query)
        // Hides the soft keyboard and clears focus. Returning true marks the submit as handled.
        val systemService = searchView.context.getSystemService("input_method")
        val imm: InputMethodManager?
        if (systemService is InputMethodManager) imm = systemService  else imm = null
        imm?.hideSoftInputFromWindow(searchView.windowToken, 0)
        searchView.clearFocus()
        return true
    }

    /**
     * The register call here is paired with the unregister in onDestroyView, and the first page loads
     * once everything is wired.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        connectionsTableRecyclerView = binding!!.listView
        // The adapter reads rows back from this fragment.
        connectionsTableRecyclerView.adapter = TournamentListAdapter(this, 4)
        connectionsTableRecyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        connectionsTableRecyclerView.addOnScrollListener(androidx.recyclerview.widget.x_2(this, 2))
        (binding!!.swipeLayout as SwipeRefreshLayout).setOnRefreshListener(SwipeRefreshHandler(this, 4))
        searchView.setOnQueryTextListener(this)
        ObserverRegistry.register(this, EventType.MY_PLAYER_CHANGE)
        // Both search listeners are added to disposables, whose connections onDestroy disconnects.
        disposables.addListener(HitsConnectionView(searchController, this, UnsetMarker.DEFAULT))
        disposables.addListener(SearchHitsObserver(searchPaginator.viewModel, this))
        searchController.loading.listeners.add(ActionLambda(this, 1)::invoke)
        searchPaginator.start()
        loadNextPage()
    }

    override fun onSearchHits(hits: List<AgPlayerHitModel>) {
        // extraPlayers is replaced by an empty list on every batch of hits.
        searchHits = hits
        extraPlayers = ArrayList<PlayerProfile>()
        // Hits that arrive after the query was cleared are dropped.
        if (searchView.query.length == 0) {
            searchHits = emptyList<AgPlayerHitModel>()
        } else {
            val profiles = searchHits.map { hit ->
                PlayerProfile().apply {
                    setName(hit.name)
                    setUsername(hit.username)
                    // Builds the player's path from the hit's objectID, so it can be compared with
                    // connection paths.
                    setPath("players/${hit.objectID}")
                }
            }
            val newPlayers = ArrayList<PlayerProfile>()
            for (profile in profiles) {
                // Hits without a username are ignored.
                if (profile.username.isBlank()) {
                    continue
                }
                val found = unfilteredConnections.firstOrNull { u -> u.player.path == profile.path }
                if (found != null) {
                    // A hit that is already a connection is added back to the current view without
                    // duplication.
                    if (!allConnections.contains(found)) allConnections.add(found)
                } else {
                    newPlayers.add(profile)
                }
            }
            if (newPlayers.isEmpty()) {
                // With no new players to look up, the list is cleaned of basePlayer's own entry
                // and a refresh is queued.
                allConnections = filterOutSelf(allConnections)
                if (!refreshScheduled) {
                    refreshScheduled = true
                    Handler().post(CallbackHandler(this, 12))
                }
            } else {
                val docs = FirestoreProvider.getFirestore()
                for (profile in newPlayers) {
                    // A path whose lookup is still pending is skipped; its reply (TaskResultListener
                    // kind 6) drops it from requestedIds and adds the player to the current lists.
                    if (requestedIds.contains(profile.path)) {
                        continue
                    }
                    requestedIds.add(profile.path)
                    // Takes the id after the first '/'. For example, "players/abc" gives "abc",
                    // which is looked up at "<basePlayer.path>/connections/abc".
                    val id = profile.path.substring(profile.path.indexOf('/') + 1)
                    val docRef = docs.document("${basePlayer.path}/connections/$id")
                    docRef.get().addOnCompleteListener(TaskResultListener(6, this, profile))
                }
            }
        }
    }
}
