package app.tournament

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.auth.emaillink.TaskResultListener
import app.callbacks2.SuccessDispatcher
import app.checkout.ActionHandlerLambda
import app.dialogs.MessageDialog
import app.fragments.FragmentResultBus
import app.firebase.FirestoreProvider
import app.jalrivik.AgPlayerHitModel
import app.jalrivik.JalriVikPresenter
import app.jalrivik.ListItemHolder
import app.jalrivik.MainView
import app.model2.City
import app.model2.Event
import app.model2.EventInfo
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.firebase.firestore.GeoPoint
import com.kg.torvevik.R
import com.kg.torvevik.ui.SubmitEventActivity
import kotlinx.coroutines.launch
import threeds2.SdkUtils
import H6.ArrayUtils
import N3.Transport
import Y1.AppSession
import com.algolia.search.model.IndexName as AlgoliaIndexName
import com.algolia.search.model.multipleindex.IndexQuery
import com.algolia.search.model.multipleindex.IndexedQuery
import com.algolia.search.model.search.Query
import s3.ApiKey
import s3.ClientBuilder
import s3.IndexName

/**
 * The Explore tab: public events within about 15 miles of the player, nearby lessons, leagues and
 * event listings, the map of courts, and a search box for courts and players (Algolia) and
 * addresses (Places).
 */
class ExploreFragment : GameListFragment(), MainView {
    /** One row of the list: a game loader or a lesson place, by index into its list. */
    class DisplayEntry(val isGame: Boolean, val index: Int)

    class Views(root: View) {
        val searchBar: EditText = root.findViewById(R.id.searchBar)
        val clearButton: ImageView = root.findViewById(R.id.clearButton)
        val resultsView: RecyclerView = root.findViewById(R.id.resultsView)
        val listView: RecyclerView = root.findViewById(R.id.listView)
        val swipeLayout: SwipeRefreshLayout = root.findViewById(R.id.exploreSwipe)
        val mapLayout: View = root.findViewById(R.id.mapLayout)
        val statusText: TextView = root.findViewById(R.id.statusText)
        val allCheck: CheckBox = root.findViewById(R.id.allCheck)
        val firstCheck: CheckBox = root.findViewById(R.id.firstCheck)
        val secondCheck: CheckBox = root.findViewById(R.id.secondCheck)
        val thirdCheck: CheckBox = root.findViewById(R.id.thirdCheck)
    }

    var binding2: Views? = null
    val allChip: CheckBox get() = binding2!!.allCheck

    lateinit var mapCoordinator: JalriVikPresenter
    /** Algolia session of the court index, as the location picker makes it. */
    val searchClient = AppSession(
        ArrayUtils.createClient(ClientBuilder(), ApiKey("YOUR_SEARCH_API_KEY")).transport as Transport,
        IndexName("bvlocations")
    )
    var placesClient: PlacesClient? = null
    var sessionToken: AutocompleteSessionToken? = null

    // Search state (SearchLoader, TextChangeWatcher, ResultsAdapter).
    var gamesPlaceholder: List<LocationHitModel> = emptyList()
    var placesPlaceholder: List<AgPlayerHitModel> = emptyList()
    var searchResults: List<AutocompletePrediction> = emptyList()
    var searchPending = false
    var placesActive = false
    /** The map moves to the device position once, on the first location fix after it is set. */
    var shouldRecenter = true
    /** The map fills the list's space (true) or keeps its 160 dp (false). */
    var mapExpanded = false

    // Nearby state (TaskResultListener 7, NearbyVenueListener).
    var currentLocation: Location? = null
    var hasLocation = false
    var isLocating = false
    var pendingGameQueries = 0
    var pendingLessonQueries = 0
    var pendingExternalQueries = 0
    var refreshScheduled = false
    var hasMore = false
    val fetchedGames = ArrayList<Event>()
    val gameLoaders = ArrayList<GameLoadTask>()
    val lessonDisplays = ArrayList<EventInfo>()
    val lessonPlaces = ArrayList<EventInfo>()
    val isLoading: Boolean get() = pendingGameQueries > 0 || pendingExternalQueries > 0 || isLocating

    override val title: String? get() = "Explore"

    // The events list and its pull-to-refresh live in the explore layout, not the base list's.
    override fun findRecyclerView(): RecyclerView = binding2!!.listView
    override fun getSwipeLayout(): SwipeRefreshLayout = binding2!!.swipeLayout

    override fun createGameViewHolder(parent: ViewGroup): ListItemHolder =
        SpacerViewHolder(this, LayoutInflater.from(parent.context).inflate(R.layout.list_item_b, parent, false))
    override fun createViewHolder(parent: ViewGroup): ShimmerViewHolder =
        ShimmerViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_b_shimmer, parent, false))
    override fun setupMenu() {}
    override fun loadGames(gamesCollection: DocumentRef) = refresh()
    override fun getEmptyMessage(): String =
        if (hasLocation) "No public events nearby." else "Turn on location to see events nearby."

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setHasOptionsMenu(true)
        val root = inflater.inflate(R.layout.explore, container, false)
        binding2 = Views(root)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding2!!
        mapCoordinator = JalriVikPresenter(this, searchClient)
        gameTableRecyclerView = b.listView
        b.listView.layoutManager = LinearLayoutManager(requireContext())
        b.listView.adapter = MultiModeAdapter(this, 0)
        b.resultsView.layoutManager = LinearLayoutManager(requireContext())
        // The lower list is the nearby lessons' (variant 0) until a search shows its results.
        b.resultsView.adapter = ResultsAdapter(this, 0)
        b.clearButton.setOnClickListener(LocationPickerClickListener2(this, 1))
        b.allCheck.setOnCheckedChangeListener(CheckedChangeListener(this, 0))
        b.firstCheck.setOnCheckedChangeListener(CheckedChangeListener(this, 1))
        b.secondCheck.setOnCheckedChangeListener(CheckedChangeListener(this, 2))
        b.thirdCheck.setOnCheckedChangeListener(CheckedChangeListener(this, 3))
        b.searchBar.addTextChangedListener(app.checkout.TextChangeWatcher(this, 6))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding2 = null
    }

    override fun onResume() {
        super.onResume()
        if (currentLocation == null) onLocationGranted()
    }

    /**
     * Without location permission the player is asked for it, with the reason first when Android
     * wants one shown: the OK of that help ("fg_locperm") asks for it (ActionHandlerLambda 20).
     */
    override fun onFirstResume() {
        super.onFirstResume()
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) return
        if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
            FragmentResultBus.setFragmentResultListener(this, "simpleMsgDialog", ActionHandlerLambda(this, 20))
            MessageDialog.newMessageDialog("Beach Volleyball app needs location permission to show events nearby.",
                "Location Permission").show(parentFragmentManager, "fg_locperm")
        } else {
            requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 1)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) onLocationGranted()
    }

    /** With the permission, the device's last location goes to SuccessDispatcher, which refreshes. */
    @Suppress("MissingPermission")
    override fun onLocationGranted() {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) return
        isLocating = true
        mapCoordinator.locationClient.client.lastLocation.addOnSuccessListener(SuccessDispatcher(10, this, null))
    }

    /** A row of the events list: a nearby game opens its page, a lesson or event listing its own. */
    override fun onGameClicked(holder: ListItemHolder) {
        val entry = buildDisplayList().getOrNull(holder.startPos) ?: return
        if (entry.isGame) openGameFragment(gameLoaders[entry.index])
        else (activity as? NavigationActivity)?.pushFragment(LessonPlaceFragment().apply { arguments = bundleOf("BV_LPLCE" to lessonPlaces[entry.index]) })
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menu.add("Help").setOnMenuItemClickListener(MenuClickHandler(0, this))
        menu.add("App Settings").setOnMenuItemClickListener(MenuClickHandler(1, this))
        menu.add("Map / List").setOnMenuItemClickListener(MenuClickHandler(2, this))
    }

    fun isViewGone(): Boolean = isDetachedFromHost || binding2 == null
    // The base list's binding stays null here, so its UI checks read the explore views instead.
    override fun isUiGone(): Boolean = isViewGone()

    // What the Events/Lessons tab listener (ToggleGroupListener kind 1) reads: the events list is
    // listView, the lessons list resultsView.
    /** Set while the tabs are checked from code, so the tab listener leaves that change alone. */
    var ignoringCheckChanges = false
    fun setTitle(title: String) = setActionBarTitle(title)
    /** Lessons rather than events are listed: the place filters are on and the events filter off. */
    fun isCoachingMode(): Boolean =
        binding2?.let { !it.firstCheck.isChecked && (it.secondCheck.isChecked || it.thirdCheck.isChecked) } ?: false
    fun getTabOne(): View = binding2!!.firstCheck
    fun getEventsRefreshLayout(): View = binding2!!.listView
    fun getLessonsRefreshLayout(): View = binding2!!.resultsView

    fun getSearchBar(): EditText = binding2!!.searchBar

    /** Moves the map to the player's location; the nearby queries follow in refresh. */
    fun updateMapCenter(center: LatLng?) {
        if (center != null && mapCoordinator.mapReady) mapCoordinator.moveCamera(center)
    }

    /**
     * Public events around the location (geohash ranges of "games", kept within 24 140 m by
     * TaskResultListener 7), then lessons/leagues and event listings (NearbyVenueListener).
     */
    override fun refresh() {
        val loc = currentLocation ?: return finishRefresh()
        val center = LatLng(loc.latitude, loc.longitude)
        fetchedGames.clear()
        lessonDisplays.clear()
        lessonPlaces.clear()
        val firestore = FirestoreProvider.getFirestore()
        val bounds = SdkUtils.queryBoundsFor(GeoPoint(loc.latitude, loc.longitude), 24140.1)
        pendingGameQueries = bounds.size
        for (b in bounds) {
            firestore.collection("games").whereEqualTo("public", true).orderBy("geohash")
                .startAt(b.startValue).endAt(b.endValue).get()
                .addOnCompleteListener(TaskResultListener(7, this, center))
        }
        val radius = 24140.1
        pendingLessonQueries = 1
        firestore.collection("lessons").get().addOnCompleteListener(NearbyVenueListener(true, this, center, radius))
        pendingExternalQueries = 1
        firestore.collection("extevents").get().addOnCompleteListener(NearbyVenueListener(false, this, center, radius))
        notifyAdapter()
    }

    /** The nearby events, soonest first, as loaders of the list. */
    fun buildGameList() {
        refreshScheduled = false
        gameLoaders.clear()
        for (game in fetchedGames.distinctBy { it.docPath }.filter { !it.isEnded() }.sortedBy { it.startTime }) {
            gameLoaders.add(GameLoadTask(game, this))
        }
        applyFilters()
        if (!isLoading) finishRefresh()
    }

    /** Games first, then lesson places; the filter chips pick which kinds show. */
    fun buildDisplayList(): List<DisplayEntry> {
        val b = binding2
        val showGames = b == null || b.firstCheck.isChecked
        val showPlaces = b == null || b.secondCheck.isChecked || b.thirdCheck.isChecked
        val list = ArrayList<DisplayEntry>()
        if (showGames) gameLoaders.indices.mapTo(list) { DisplayEntry(true, it) }
        if (showPlaces) lessonPlaces.indices.mapTo(list) { DisplayEntry(false, it) }
        return list
    }

    fun applyFilters() = notifyAdapter()

    fun resetResults() {
        lessonDisplays.clear()
        hasMore = false
        binding2?.resultsView?.adapter?.notifyDataSetChanged()
    }

    fun showNearbyResults() {
        binding2?.resultsView?.adapter = ResultsAdapter(this, 0)
        setSearchActive(true)
    }

    /** Runs the court and player search for the typed text (SearchLoader fills the results). */
    fun runSearch(query: String) {
        // Blank text (cleared, or restored on coming back) shows the nearby lessons again.
        if (query.isBlank()) return showNearbyResults()
        searchPending = true
        showResults()
        // The first index answers courts, the last players.
        val queries = arrayListOf<IndexedQuery>(
            IndexQuery(AlgoliaIndexName("bvlocations"), Query(query)),
            IndexQuery(AlgoliaIndexName("allusers"), Query(query))
        )
        lifecycleScope.launch { SearchLoader(this@ExploreFragment, queries, false).load() }
    }

    fun refreshResults() {
        binding2?.resultsView?.adapter?.notifyDataSetChanged()
    }

    fun showResults() {
        val b = binding2 ?: return
        // The list also holds the nearby lessons (variant 0); a search lists its own rows.
        b.resultsView.adapter = ResultsAdapter(this, 1)
        setSearchActive(true)
    }

    fun setSearchActive(active: Boolean) {
        val b = binding2 ?: return
        b.resultsView.visibility = if (active) View.VISIBLE else View.GONE
    }

    fun hideSearchResults() = setSearchActive(false)

    fun hideKeyboard(clearFocus: Boolean) {
        val b = binding2 ?: return
        (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(b.searchBar.windowToken, 0)
        if (clearFocus) b.searchBar.clearFocus()
    }

    fun toggleMapList() {
        val b = binding2 ?: return
        val showMap = b.mapLayout.visibility != View.VISIBLE
        b.mapLayout.visibility = if (showMap) View.VISIBLE else View.GONE
        b.listView.visibility = if (showMap) View.GONE else View.VISIBLE
    }

    /** Closes the search results and shows the map (true) or the events list (false). */
    fun setMapMode(showMap: Boolean) {
        val b = binding2 ?: return
        setSearchActive(false)
        b.mapLayout.visibility = if (showMap) View.VISIBLE else View.GONE
        b.listView.visibility = if (showMap && mapExpanded) View.GONE else View.VISIBLE
    }

    fun clearSearchFocus() = hideKeyboard(true)

    /** Expanded, the map takes the events list's space and the list hides. */
    fun toggleMapSize() {
        val b = binding2 ?: return
        mapExpanded = !mapExpanded
        val params = b.mapLayout.layoutParams
        params.height = if (mapExpanded) b.mapLayout.height + b.statusText.height + b.listView.height
            else (160 * resources.displayMetrics.density).toInt()
        b.mapLayout.layoutParams = params
        b.listView.visibility = if (mapExpanded) View.GONE else View.VISIBLE
    }

    /** The event listing form (dated) or the lessons/league form. */
    fun openSubmitEvent(dateListing: Boolean = false) {
        startActivity(Intent(requireContext(), SubmitEventActivity::class.java).putExtra("BV_SEVNT_DATE", dateListing))
    }

    // MainView: the map of courts reports here.
    override fun addMarker(markerId: String?, label: String?, point: LatLng) {}
    override fun clearMap() {}
    override fun getContext2(): Context = requireContext()
    override fun refreshMap() {}
    override fun setStatus(status: String?, active: Boolean) {
        binding2?.statusText?.text = status ?: ""
    }
    override fun showEmpty() {
        binding2?.statusText?.text = ""
    }
    override fun showItem(item: g5.f_2) {}

    /** A court tapped on the map opens its details. */
    override fun showTeam(city: City) {
        val detail = LocationDetailFragment()
        detail.arguments = bundleOf("BV_DLOC" to city)
        (activity as? NavigationActivity)?.pushFragment(detail)
    }
    override fun updateTeam(city: City, selected: Boolean) {}

    companion object {
        /** A lesson, league or event listing row: name, dates (or city) and picture; its adapter sets the click. */
        @JvmStatic
        fun bindPlaceRow(owner: ExploreFragment, holder: PlayerViewHolder7, place: EventInfo) {
            holder.nameView.text = place.name
            holder.detailView.text = if (place.startDate != null) place.formatDates() else place.city
            place.bindImage(holder.avatar, false)
        }
    }
}
