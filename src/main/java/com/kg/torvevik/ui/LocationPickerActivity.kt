/*
 * Lets the user pick a location on a map, search addresses near the camera and open a detail panel
 * for a chosen place. onCreate binds the layout's views by hand into a GameScreenBinding,
 * initializes the Places client and builds a JalriVikPresenter. That presenter is given this
 * activity as its MainView host and the shared index session, and is registered with the map
 * fragment. runSearch launches an index query in the activity's own coroutine scope. The presenter
 * reports back through the MainView overrides, which set labels, buttons and the progress bar. A
 * detail fragment tagged "dloc" can cover the screen; isDetailShowing tracks it, is kept across
 * recreation in the saved-instance Bundle and hides the three action buttons while true.
 */
package com.kg.torvevik.ui

import bundles.BundleUtils
import G3.StatsAction
import H6.ArrayUtils
import I9.FirestoreProvider
import L7.ComposeUtils
import N3.Transport
import app.listeners2.ViewFocusHandler
import Y1.AppSession
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.commit
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.input.EditorActionDispatcher
import com.algolia.search.model.search.C
import com.algolia.search.model.search.Query
import com.algolia.search.model.search.u
import com.google.android.gms.maps.K
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.net.PlacesClient
import com.kg.torvevik.BvSearchTextInput
import com.kg.torvevik.R
import app.checkout.ActionHandlerLambda
import app.checkout.TextChangeWatcher
import g5.BaseViewHolder
import app.activity.HostActivity
import app.dispatch.TaskRunnable
import app.jalrivik.JalriVikPresenter
import app.jalrivik.MainView
import s3.ApiKey
import s3.ClientBuilder
import s3.IndexName
import app.handlers2.CallbackHandler
import app.binding.GameScreenBinding
import app.model2.City
import app.model2.Place2
import app.tournament.LocationDetailFragment
import app.tournament.LocationHitModel
import app.tournament.LocationPickerClickListener
import app.tournament.LocationSearchContinuation
import app.tournament.TournamentListAdapter
import wd.Round
import wd.ScopeLauncher

/**
 * Map-based location picker with address search and a detail panel. It implements MainView so that
 * JalriVikPresenter can push selection, status and detail updates back to this screen.
 */
class LocationPickerActivity : HostActivity(),  MainView {
    var sessionToken: AutocompleteSessionToken? = null
    /**
     * Set by postDeferredUpdate when it posts a refresh task; while true, further refresh requests
     * return without posting again.
     */
    var isUpdatePending : Boolean = false
    /**
     * Backing field shared by searchPending and isLoading, so all three always read the same
     * value.
     */
    var isSearchActive = false
    var isDetailShowing = false
    var suggestions: List<BaseViewHolder> = emptyList()
    /**
     * Set to true by runSearch each time a new query is sent.
     */
    var isNewQuery = true

    /** The list's rows: court hits of the app's own index first (locationHits), then the Places predictions. */
    val savedLocations: List<LocationHitModel> get() = locationHits
    /**
     * Backing store for results; writing either one changes both.
     */
    var predictions: List<AutocompletePrediction> = emptyList()
    var results: List<AutocompletePrediction>
        get() = predictions
        set(value) { predictions = value }
    /** A predictions query is running (set when the query is sent). */
    var searchPending: Boolean
        get() = isSearchActive
        set(value) { isSearchActive = value }
    val isLoading: Boolean get() = isSearchActive

    /**
     * Same as showResults: both only request a coalesced refresh through postDeferredUpdate.
     */
    fun refreshList() = postDeferredUpdate()

    /**
     * Owns the search coroutines started by runSearch; onDestroy cancels it so they stop with the
     * activity.
     */
    val scope = Round.createScope()
    var pendingResults: Any = emptyList<Any>()
    lateinit var binding: GameScreenBinding

    lateinit var mapCoordinator : JalriVikPresenter
    lateinit var placesClient : PlacesClient
    /**
     * Built once per activity from a search client's transport and the "bvlocations" index; the
     * same instance is passed to the presenter in onCreate.
     */
    val session = AppSession(
        ArrayUtils.createClient(ClientBuilder(), ApiKey("YOUR_SEARCH_API_KEY")).transport as Transport,
        IndexName("bvlocations")
    )

    /** The court index that runSearch's LocationSearchContinuation queries. */
    val searchIndex: AppSession get() = session

    /** Court hits of the last index search, listed before the address predictions. */
    var locationHits: List<LocationHitModel> = emptyList()

    /** True while an index search runs. */
    var isSearching = false

    /** Shows the current results in the suggestions list. */
    fun showResults() = postDeferredUpdate()

    /**
     * Each accessor casts a binding field to the view type its role needs; the binding's field
     * names differ from these roles, so a wrong cast throws ClassCastException on first use.
     */
    val  addressField: BvSearchTextInput get() = binding.searchInput as BvSearchTextInput
    val  cancelButton: Button get() = binding.subtitleText as Button
    val  setLocationButton: Button get() = binding.countText as Button
    val addEditLocButton: Button get() = binding.titleText as Button
    val clearLocationButton: ImageView get() = binding.infoText as ImageView
    val latLongLabel: TextView get() = binding.destButton as TextView
    val fullAddressLabel: TextView get() = binding.addButton
    val suggestionsTableView: RecyclerView get() = binding.targetGameButton as RecyclerView
    val progressBar: ProgressBar get() = binding.progressBar as ProgressBar
    val notApprovedIndicator: TextView get() = binding.recyclerPitches as TextView

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout is inflated without a parent and every required child is looked up by ID;
        // missingView throws with the resource name, so an incomplete layout fails here and not
        // later.
        val view = layoutInflater.inflate(2131558430, null, false)
        fun missingView(id: Int): Nothing {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        val addEditLocButtonView = ComposeUtils.findChildViewById(view, 2131361877) as Button?
            ?: missingView(2131361877)
        val headerImageView = ComposeUtils.findChildViewById(view, 2131361879) as ImageView?
            ?: missingView(2131361879)
        val addressInput = ComposeUtils.findChildViewById(view, 2131361884) as BvSearchTextInput?
            ?: missingView(2131361884)
        val cancelButtonView = ComposeUtils.findChildViewById(view, 2131362069) as Button?
            ?: missingView(2131362069)
        val clearLocationButtonView = ComposeUtils.findChildViewById(view, 2131362112) as ImageView?
            ?: missingView(2131362112)
        val loadingIndicator = ComposeUtils.findChildViewById(view, 2131362213) as ProgressBar?
            ?: missingView(2131362213)
        // The fragment container and the guideline are only checked for presence; neither is
        // stored in the binding.
        ComposeUtils.findChildViewById(view, R.id.fragment_container) as FragmentContainerView?
            ?: missingView(R.id.fragment_container)
        val contentOverlay: View = ComposeUtils.findChildViewById(view, 2131362420)
            ?: missingView(2131362420)
        val fullAddressView = ComposeUtils.findChildViewById(view, 2131362431) as TextView?
            ?: missingView(2131362431)
        ComposeUtils.findChildViewById(view, 2131362488) as Guideline?
            ?: missingView(2131362488)
        val latLongView = ComposeUtils.findChildViewById(view, 2131362601) as TextView?
            ?: missingView(2131362601)
        val notApprovedView = ComposeUtils.findChildViewById(view, 2131362834) as TextView?
            ?: missingView(2131362834)
        val rootLayout = view as ConstraintLayout
        val setLocationButtonView = ComposeUtils.findChildViewById(view, 2131363161) as Button?
            ?: missingView(2131363161)
        val suggestionsView = ComposeUtils.findChildViewById(view, 2131363259) as RecyclerView?
            ?: missingView(2131363259)
        binding = GameScreenBinding(
            rootLayout, addEditLocButtonView, headerImageView, addressInput, cancelButtonView,
            clearLocationButtonView, loadingIndicator, contentOverlay, fullAddressView, latLongView,
            notApprovedView, setLocationButtonView, suggestionsView
        )

        setContentView(binding.root)
          // The FragmentManager restores the detail fragment itself, so only the flag and the
          // hidden buttons have to be reapplied here.
          if (savedInstanceState != null) {
              isDetailShowing = savedInstanceState.getBoolean("dLocFragShowing")
              if (isDetailShowing) {
                  setLocationButton.visibility = View.INVISIBLE
                  cancelButton.visibility = View.INVISIBLE
                  addEditLocButton.visibility  = View.INVISIBLE
              }
          }
        // Safe cast: if the fragment is missing or of another type this is null and the
        // registration call below is skipped.
        val mapFragment = supportFragmentManager.findFragmentById(R.id.map) as? SupportMapFragment


        val key = getString(R.string.google_api_key)
        // Places must be initialized before createClient is called on the next step.
        Places.initializeWithNewPlacesApiEnabled(applicationContext, key)


        placesClient =  Places.createClient(this)

        mapCoordinator = JalriVikPresenter(this, session)

        // savedSelection is always restored, possibly to null; lastSavedSelection is only
        // overwritten when a selection was actually saved.
        if (savedInstanceState != null) {
            val lastSelection = savedInstanceState.getParcelable<Place2>("bvc_lastSelection")
            mapCoordinator.savedSelection = lastSelection
            if (lastSelection != null) {
                mapCoordinator.lastSavedSelection = lastSelection
            }
        }

        mapFragment?.K(mapCoordinator)

        val startingLocation  : Place2? = intent.getParcelableExtra("BV_INIT_LOC")


        // The intent's starting place is used only when no selection came back from saved state,
        // so after recreation the user's last choice wins.
        if (mapCoordinator.savedSelection == null) {
            mapCoordinator.lastSavedSelection = startingLocation
        }

        // Stays disabled until showEmpty enables it.
        clearLocationButton.isEnabled = false
        suggestionsTableView.adapter = TournamentListAdapter(this, 6)
        suggestionsTableView.layoutManager = LinearLayoutManager(this)

        addressField.addTextChangedListener(TextChangeWatcher(this, 7))

        addressField.setOnFocusChangeListener(ViewFocusHandler(this, 10))

        addressField.setOnEditorActionListener(EditorActionDispatcher(this, 3))

        addEditLocButton.setOnClickListener(LocationPickerClickListener(this, 0))
        setLocationButton.setOnClickListener(LocationPickerClickListener(this, 1))
        clearLocationButton.setOnClickListener(LocationPickerClickListener(this, 2))
        cancelButton.setOnClickListener(LocationPickerClickListener(this, 3))
        // Results the detail fragment sets under "dlocFrag" go to actionHandler, and delivery is
        // tied to this activity's lifecycle.
        supportFragmentManager
            .setFragmentResultListener("dlocFrag", this, CallbackHandler(actionHandler, 10))

    }



    /**
     * Property initializers run during construction, before onCreate, so this is ready when
     * onCreate registers it even though it is declared later.
     */
    val  actionHandler: ActionHandlerLambda  = ActionHandlerLambda(this, 24)

    fun closeDetailFragment(){

        // With no fragment tagged "dloc" this returns early, leaving the flag and button
        // visibility unchanged.
        val fragment = supportFragmentManager.findFragmentByTag("dloc") ?: return

        supportFragmentManager.commit {

            remove(fragment)

        }

        // Undoes exactly what showTeam set: the flag, the three buttons and the content overlay.
        isDetailShowing = false

        setLocationButton.visibility = View.VISIBLE
        cancelButton.visibility = View.VISIBLE
        addEditLocButton.visibility = View.VISIBLE
        binding.contentView.visibility = View.INVISIBLE

    }

    public override fun onBackPressed() {
        // While the detail panel is open, Back closes only the panel and keeps the activity.
        if (isDetailShowing) {
            closeDetailFragment()
        } else {
            super.onBackPressed()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("dLocFragShowing", isDetailShowing)
        // The presenter adds its own entries; onCreate reads "bvc_lastSelection" back from this
        // Bundle.
        mapCoordinator.saveState(outState)
    }

    public override fun onDestroy() {
        super.onDestroy()
        // Both scopes are cancelled, so neither the activity's searches nor the presenter's work
        // keeps running after destruction.
        Round.cancel(scope, null)
        Round.cancel(mapCoordinator.scope, null)
    }

    fun runSearch() {

        // Returns without searching until the presenter reports the map ready, because the query
        // below needs the camera position.
        if (!mapCoordinator.mapReady) {
            return
        }

       // A null text also returns without a search; empty text is still sent as a query.
       val text = addressField.text ?: return
       val queryText = text.toString()
        isNewQuery = true

        val fetchPredictionsRequest = Query(queryText)
        fetchPredictionsRequest.u = 10

        // Search around the current camera target of the map.
        val map = mapCoordinator.mMap

        // The camera target is narrowed to Float, so a target of 47.5, 8.2 is sent as 47.5f, 8.2f,
        // with some precision lost for longer decimals.
        fetchPredictionsRequest.C = StatsAction(map.cameraPosition().target.latitude.toFloat(),
            map.cameraPosition().target.longitude.toFloat()
        )
        val searchTask = LocationSearchContinuation (this, fetchPredictionsRequest)

        // The search runs in scope, so it is cancelled with the activity in onDestroy.
        ScopeLauncher.launch(scope, null, null, searchTask, 3)
    }

    override fun getContext2(): Context {
        return this
    }

    /**
     * Clears the address label, hides the coordinates and shows the progress bar; updateTeam and
     * showEmpty hide the progress bar again.
     */
    override fun clearMap() {

        fullAddressLabel.text = ""
        latLongLabel.visibility = View.GONE
        progressBar.visibility = View.VISIBLE
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 10 with RESULT_OK is handled; the submitted place comes under
        // "BV_SUBMIT_DLOC".
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            val city = data?.getParcelableExtra<Place2>("BV_SUBMIT_DLOC")

            city?.let {
                val name = it.label

            // Both the label and the objectId are needed; otherwise the result is ignored and no
            // marker is made.
            if (name != null && it.objectId != null) {
                // The new hit holds a single point built from the place's coordinates, narrowed to
                // Float.
                val location = FirestoreProvider.listOf(StatsAction(it.latitude.toFloat(), it.longitude.toFloat()))

                val objectId = it.objectId!!

                val locModel = LocationHitModel(name, objectId, location)

                // The preview is deselected before the new marker is created and selected.
                mapCoordinator.deselectPreview()

                val marker = mapCoordinator.createMarker(locModel)

                // Stored under the place's objectId, so a marker already kept under that ID is
                // replaced in the map.
                mapCoordinator.markersById[objectId] = marker

                (mapCoordinator.host as MainView).setStatus(null, false)


                mapCoordinator.selectMarker(marker)
            }


            }
        }


    }


    override fun refreshMap() {

    }

    /**
     * Coalesces refreshes: three calls before the posted task runs post one task only. The handler
     * uses the main looper, so the task runs on the UI thread whatever thread calls this.
     */
    fun postDeferredUpdate() {
        if (isUpdatePending) {
            return
        }

        isUpdatePending = true
        val handler = Handler(Looper.getMainLooper())
        handler.post(TaskRunnable(this, 17))
    }

    override fun updateTeam(city : City, isFound: Boolean) {
        // The progress bar is hidden even when isFound is false; in that case the labels stay as
        // clearMap left them.
        progressBar.visibility = View.INVISIBLE
        if (isFound) {
            fullAddressLabel.text = city.details ?: "No details added for this location."
            latLongLabel.visibility = View.GONE
            // setStatus runs before the indicator is set, because with the detail view open
            // setStatus hides the indicator; the next line then sets it from city.approved.
            setStatus("more...", false)
            notApprovedIndicator.visibility = if (!city.approved) View.VISIBLE else View.INVISIBLE
        }

    }


    override fun showEmpty() {
        // Enables the set and clear buttons and hides the progress bar.
        setLocationButton.isEnabled = true
        clearLocationButton.isEnabled = true
        progressBar.visibility = View.INVISIBLE
    }

    override fun showTeam(city : City) {


        // The city is passed to the fragment under "BV_DLOC".
        val args = BundleUtils.bundleOf("BV_DLOC" to city)

        val fragment = LocationDetailFragment()
        fragment.arguments = args

        supportFragmentManager.commit {

            // Tagged "dloc" so that closeDetailFragment can find and remove it.
            add(R.id.fragment_container, fragment, "dloc")

        }
        isDetailShowing = true
        setLocationButton.visibility = View.INVISIBLE
        cancelButton.visibility = View.INVISIBLE
        addEditLocButton.visibility = View.INVISIBLE
        binding.contentView.visibility = View.VISIBLE

    }

    override fun showItem(selected: BaseViewHolder) {

        // Puts the selected row's title into the address field.
        addressField.setText(selected.title())
    }

    /**
     * Shows the name, address and coordinates of a place and hides the keyboard.
     *
     * @param name The name of the place.
     * @param address The address of the place.
     * @param latLng The latitude/longitude of the place.
     */

    fun displayLocation(name: String?, address: String?, latLng: LatLng) {
        addressField.setText(name)
        fullAddressLabel.setText(address)

        // With latitude 47.5 and longitude 8.2 this reads "(47.5, 8.2)".
        latLongLabel.text = "(" + latLng.latitude + ", " + latLng.longitude + ")"

        latLongLabel.visibility = View.VISIBLE


        // getSystemService returns Any?; the type check turns an unexpected result into a skipped
        // keyboard hide.
        val systemService  = getSystemService("input_method")
        val imm = if (systemService is InputMethodManager) systemService else null
        imm?.hideSoftInputFromWindow(addressField.windowToken, 0)
    }

    override fun addMarker(name: String?, address: String?, latLng: LatLng) {
        // A null name is shown as "Unnamed Location"; the address is passed on even when null.
        displayLocation(name ?: "Unnamed Location", address, latLng)

    }

    /**
     * Shows the add/edit button with the given label, or hides it when there is no label
     * or the detail view is open.
     */
    override fun setStatus(status: String?, isChangeable: Boolean) {
        // Example: setStatus("more...", false) with no detail open enables and shows a button
        // labeled more... and leaves the indicator alone; setStatus(null, false) hides the button
        // and the indicator.
        addEditLocButton.isEnabled = status !== null && !isDetailShowing
        addEditLocButton.text = status
        addEditLocButton.visibility = if ( addEditLocButton.isEnabled ) View.VISIBLE else View.INVISIBLE

        if (!(status != null  && !isDetailShowing) || isChangeable) {
            notApprovedIndicator.visibility = View.INVISIBLE
        }
        // The action button follows isChangeable alone, even when the detail view is open.
        binding.actionButton.visibility = if (isChangeable) View.VISIBLE else View.INVISIBLE
    }
}
