/*
 * Shows one location passed in the fragment arguments: its name, other names, region, details,
 * event count and review status, a map marker, a weather request and a mayor lookup. onCreate
 * reads the location and the view-only flag. onCreateView checks the layout and builds the
 * binding. onViewCreated connects the map fragment and then either binds the details at once or,
 * in view-only mode, shows a loading layout and fetches the location's document. The marker needs
 * both the map callback t and the location, so both paths call addMarkerToMap, which places the
 * marker only once. Weather requests share one lazily built request queue in the companion object,
 * and binding is null after onDestroyView.
 */
package app.tournament

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.RemoteException
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView

import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.maps.zza
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng

import com.kg.torvevik.R
import model.DesignatedLocation

import app.binding.LocationDetailBinding
import app.callbacks.ActionListener
import app.compose.widgets.CaseLambda
import app.firebase.FirestoreProvider
import app.forms.getFirebaseAuth
import app.tagged.RequestQueueFactory
import app.dispatch.SignInHelpers
import app.jalrivik.PlayerRepository
import app.listeners.CompleteHandler
import app.ui.util.ComposeUtils

import java.util.Locale

class LocationDetailFragment : BaseFragment3(), e5.f_2 {

    /**
     * Assigned only in t; reading it earlier throws, which is why addMarkerToMap checks isMapReady
     * first.
     */
    lateinit var mMap: T2.l

    /**
     * Set in onCreate from the "BV_DLOC" argument, so every later lifecycle method can read it.
     */
    lateinit var designatedLocation: DesignatedLocation

    /**
     * Non-null only between onCreateView and onDestroyView; the !! uses and the getters below rely
     * on that window.
     */
    var binding: LocationDetailBinding? = null

    var isMapReady = false

    /**
     * Guards against a second marker, because addMarkerToMap is reached from both
     * bindLocationDetails and t.
     */
    var isMarkerPlaced = false

    var isViewOnly = false

    /**
     * Defaults to true and is recomputed from the device locale in bindLocationDetails before the
     * weather URL is built.
     */
    var useMetricUnits = true

    // shows "?" for every weather value when the forecast can't be fetched
    fun showPlaceholderValues() {
        // A weather response can arrive after the view is destroyed; the null binding then makes
        // this a silent no-op.
        val b = binding ?: return
        b.weatherCodeLabel.text = "?"
        b.sunriseLabel.text = "?"
        b.sunsetLabel.text = "?"
        b.precipitationLabel.text = "?"
        b.windLabel.text = "?"
        b.uvIndexLabel.text = "?"
        b.humidityLabel.text = "?"
        // The three weather containers are hidden as well, not just filled with placeholders.
        b.weatherDetailsLayout.visibility = View.GONE
        b.weatherIcon.visibility = View.GONE
        b.weatherLayout.visibility = View.GONE
    }

    fun addMarkerToMap() {
        // Returns until the map is ready, after the first placement, and whenever isViewOnly is
        // true, whichever caller arrives first.
        if (!isMapReady || isMarkerPlaced || isViewOnly) return
        // The flag is set before any map work, so a later call returns even if building the icon
        // throws.
        isMarkerPlaced = true
        val latLng = LatLng(designatedLocation.latitude, designatedLocation.longitude)
        // The camera update centres on the location at zoom 15.
        mMap.q(ComposeUtils.newLatLngZoom(latLng, 15f))
        val markerOpts = g5.g_2()
        markerOpts.b = designatedLocation.name
        markerOpts.a = latLng
        val icon: g5.b_2
        try {
            val descriptorFactory = L2.v_2.a
            Preconditions.checkNotNull(descriptorFactory, "IBitmapDescriptorFactory is not initialized")
            // checkNotNull throws if the descriptor factory is not initialized; a RemoteException
            // from zzk is rethrown wrapped in B2.c_2.
            icon = g5.b_2(descriptorFactory.zzk(R.drawable.beach))
        } catch (e: RemoteException) {
            throw B2.c_2(e, 0)
        }
        markerOpts.d = icon
        // Unapproved locations get 0.5 for w instead of 1, so their marker is drawn differently
        // from approved ones.
        markerOpts.w = if (designatedLocation.approved) 1f else 0.5f
        mMap.e(markerOpts)
    }

    fun bindLocationDetails() {
        val b = binding!!
        b.nameLabel.text = designatedLocation.name
        val alt = designatedLocation.altNames
        // A null or blank value hides the label; otherwise "x" becomes "also known as: x".
        if (alt.isNullOrBlank()) binding!!.alsoKnownAsLabel.visibility = View.GONE else binding!!.alsoKnownAsLabel.text = "also known as: $alt"
        val region = designatedLocation.region
        if (region != null) b.regionLabel.text = region else binding!!.regionLabel.visibility = View.GONE
        // A null result from getTrimmedDetails shows the fixed fallback sentence instead.
        b.detailsLabel.text = designatedLocation.getTrimmedDetails() ?: "No details have been added for this location."
        val events = designatedLocation.gamesPlayedHere
        // Picks singular or plural: 1 gives "1 event has been held here", 3 gives "3 events have
        // been held here".
        val eventOrEvents = if (events == 1) "event has" else "events have"
        b.eventsHeldLabel.text = "$events $eventOrEvents been held here"
        if (!designatedLocation.approved) { // approved is false if it was submitted by a user
            b.notReviewedNotice.text = "*This is a user-submitted location that has yet to be reviewed*"
            b.notReviewedNotice.visibility = View.VISIBLE
            suggestEditButton.visibility = View.GONE
            // A mask of 0 turns off automatic link detection in the details text for unreviewed
            // submissions.
            b.detailsLabel.autoLinkMask = 0
        }
        // place the location's marker on the map
        addMarkerToMap()

        // Weather API
        b.weatherLayout.visibility = View.VISIBLE
        val fieldsToFetch = listOf("precipitationProbability", "windSpeed", "windGust", "windDirection",
            "temperature", "humidity", "sunriseTime", "sunsetTime", "uvIndex", "weatherCode")
        // Units in Imperial vs Metric
        val countryCode = Locale.getDefault().country
        // Imperial only for country codes US, GB, MM and LR; a locale such as en_US gives
        // "imperial" and de_DE gives "metric".
        useMetricUnits = !(countryCode == "US" || countryCode == "GB" || countryCode == "MM" || countryCode == "LR")
        val units = if (useMetricUnits) "metric" else "imperial"
        val latitude = designatedLocation.latitude
        val longitude = designatedLocation.longitude
        val fields = fieldsToFetch.joinToString(",")
        val baseURL = "https://api.tomorrow.io/v4/timelines"
        // Asks for the listed fields at the location's coordinates, as current values and daily
        // steps, in the chosen units.
        val url = "$baseURL?location=$latitude,$longitude&fields=$fields&timesteps=current,1d&units=$units&apikey=YOUR_TOMORROW_IO_API_KEY"
        // use the api to get the weather for the location
        if (context == null) showPlaceholderValues() else {
            // One request queue, built on the application context, is shared by every call.
            appContext = requireContext().applicationContext
            // appContext must be assigned on the line above first, because the lazy queue reads it
            // on first access.
            val queue = weatherQueue
            // Two separate WeatherCallback instances, each holding this fragment, are passed to
            // the request.
            val volleyRequest = com.android.volley.toolbox.j_2(url, WeatherCallback(this), WeatherCallback(this))
            queue.a(volleyRequest)
        }

        val designatedBeachMayor = designatedLocation.mayor
        if (designatedBeachMayor != null) {
            // use PlayerRepository to get the player with this id
            val mayorsNameIndex = stackView.indexOfChild(b.noMayorLabel)
            PlayerRepository.pendingCallbacks
            PlayerRepository.fetchPlayer("players/$designatedBeachMayor", CaseLambda(this@LocationDetailFragment, mayorsNameIndex, 4))
            // A document reference is built only when getFirebaseAuth().f and SignInHelpers.ud are
            // both non-null.
            val userDocRef = if (getFirebaseAuth().f != null && SignInHelpers.ud != null) FirestoreProvider.instance().b(SignInHelpers.ud!!) else null
            // The play-history lookup is skipped when there is no signed-in reference or when that
            // reference's f() equals the mayor id.
            if (userDocRef != null && designatedBeachMayor != userDocRef.f()) {
                // Keeps the text after the last slash: "a/b/xyz" gives "xyz", and a cityId with no
                // slash gives 0, so the whole string is kept.
                val locationIdStart = designatedLocation.cityId.lastIndexOf('/') + 1
                val locationLastPart = designatedLocation.cityId.substring(locationIdStart)
                // Reads the document at playerhistory/<f()>/phbeachlocations/<last cityId part>.
                val task = FirestoreProvider.instance().b("playerhistory/" + userDocRef.f() + "/phbeachlocations/" + locationLastPart).e()
                task.addOnSuccessListener(ActionListener(ActionLambda(this, 4), 17))
            }
        } else b.noMayorLabel.visibility = View.VISIBLE
    }

    val myNumTimesPlayedLabel: TextView
        get() {
            // Like the two getters below, this throws if read while binding is null.
            return binding!!.myNumTimesPlayedLabel
        }

    val stackView: LinearLayout
        get() {
            return binding!!.stackView
        }

    val suggestEditButton: Button
        get() {
            return binding!!.suggestEditButt
        }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 10 with RESULT_OK hides the suggest-edit button; any other result
        // leaves it as it is.
        if (requestCode == 10) if (resultCode == Activity.RESULT_OK) {
            suggestEditButton.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the arguments or the "BV_DLOC" entry are missing, since the cast is to a
        // non-null type.
        designatedLocation = arguments?.getParcelable<DesignatedLocation>("BV_DLOC") as DesignatedLocation
        // Defaults to false when there are no arguments or the key is absent.
        isViewOnly = arguments?.getBoolean("BV_LDNDD", false) ?: false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Not attached here; the fragment manager adds the returned root to the container.
        val view = inflater.inflate(R.layout.location_detail, container, false)

        // every listed child has to exist; the first missing one is reported by its resource name
        fun <T : View> requireChild(id: Int): T =
            ComposeUtils.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val alsoKnownAsLabel = requireChild<TextView>(2131361911)
        val firstIconButton = requireChild<ImageView>(2131362122)
        val precipitationLabel = requireChild<TextView>(2131362195)
        val weatherCodeLabel = requireChild<TextView>(2131362196)
        val weatherCodeIcon = requireChild<ImageView>(2131362197)
        val detailsLabel = requireChild<TextView>(2131362252)
        val secondIconButton = requireChild<ImageView>(2131362395)
        val eventsHeldLabel = requireChild<TextView>(2131362450)
        // Children that are not bound below are still looked up, so a layout that lacks them fails
        // here at once.
        requireChild<TextView>(2131362485)
        val humidityLabel = requireChild<TextView>(2131362489)
        requireChild<TextView>(2131362512)
        val infoLabel = requireChild<TextView>(2131362523)
        val loadingLayout = requireChild<ConstraintLayout>(2131362639)
        requireChild<TextView>(2131362711)
        val myNumTimesPlayedLabel = requireChild<TextView>(2131362777)
        val noMayorLabel = requireChild<TextView>(2131362828)
        val notReviewedNotice = requireChild<TextView>(2131362835)
        val actionButton = requireChild<Button>(2131362857)
        requireChild<ProgressBar>(2131363015)
        requireChild<ProgressBar>(2131363016)
        val regionLabel = requireChild<TextView>(2131363047)
        requireChild<NestedScrollView>(2131363109)
        requireChild<TextView>(2131363212)
        requireChild<TextView>(2131363217)
        val stackView = requireChild<LinearLayout>(2131363218)
        val suggestEditButt = requireChild<Button>(2131363258)
        val sunriseLabel = requireChild<TextView>(2131363264)
        val sunsetLabel = requireChild<TextView>(2131363265)
        requireChild<TextView>(2131363342)
        requireChild<ConstraintLayout>(2131363378)
        requireChild<View>(2131363379)
        val nameLabel = requireChild<TextView>(2131363383)
        requireChild<TextView>(2131363396)
        val weatherIcon = requireChild<ImageView>(2131363410)
        requireChild<View>(2131363414)
        val uvIndexLabel = requireChild<TextView>(2131363468)
        requireChild<TextView>(2131363469)
        requireChild<TextView>(2131363493)
        val weatherDetailsLayout = requireChild<ConstraintLayout>(2131363494)
        val weatherLayout = requireChild<ConstraintLayout>(2131363495)
        val windLabel = requireChild<TextView>(2131363516)

        // The layout root must be a ConstraintLayout, or this cast throws.
        val root = view as ConstraintLayout
        // Arguments are positional and must follow the LocationDetailBinding constructor's order
        // exactly.
        binding = LocationDetailBinding(
            root,
            alsoKnownAsLabel,
            firstIconButton,
            precipitationLabel,
            weatherCodeLabel,
            weatherCodeIcon,
            detailsLabel,
            secondIconButton,
            eventsHeldLabel,
            humidityLabel,
            infoLabel,
            loadingLayout,
            myNumTimesPlayedLabel,
            noMayorLabel,
            notReviewedNotice,
            actionButton,
            regionLabel,
            stackView,
            suggestEditButt,
            sunriseLabel,
            sunsetLabel,
            nameLabel,
            weatherIcon,
            uvIndexLabel,
            weatherDetailsLayout,
            weatherLayout,
            windLabel
        )
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Nulling the binding lets callbacks that run later detect the destroyed view.
        binding = null
    }

    // called once the map is ready
    override fun t(map: T2.l) {
        // Set first, with mMap on the next line, so the addMarkerToMap call at the end can pass
        // its guard.
        isMapReady = true
        mMap = map
        val uiSettings: Tb.p_2
        try {
            // map.c is built only on the first call and reused afterwards; the delegate reply is
            // recycled after its binder is read.
            if (map.c == null) {
                val mapDelegate: zza = map.b as f5.f_2
                val reply = mapDelegate.zzJ(25, mapDelegate.zza())
                val binder = reply.readStrongBinder()
                val settingsDelegate: f5.c_2? = if (binder == null) null else {
                    val localInterface = binder.queryLocalInterface("com.google.android.gms.maps.internal.IUiSettingsDelegate")
                    // A local interface is used directly; otherwise the binder is wrapped in a new
                    // f5.c_2.
                    if (localInterface is f5.c_2) localInterface
                    else f5.c_2(binder, "com.google.android.gms.maps.internal.IUiSettingsDelegate")
                }
                reply.recycle()
                map.c = Tb.p_2(settingsDelegate)
            }
            uiSettings = map.c as Tb.p_2
        } catch (e: RemoteException) {
            throw B2.c_2(e, 0)
        }
        // switches off one of the map's UI settings (transaction 8 with false)
        try {
            val settingsDelegate: zza = uiSettings.a as f5.c_2
            val request = settingsDelegate.zza()
            request.writeInt(0)
            settingsDelegate.zzc(8, request)
        } catch (e: RemoteException) {
            throw B2.c_2(e, 0)
        }
        // Places the marker now if bindLocationDetails already ran; if not, that method will place
        // it later.
        addMarkerToMap()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The safe cast gives null when the map fragment is absent, so K is then never called.
        val supportMapFragment = childFragmentManager.findFragmentById(R.id.location_detaiL_mapV) as? SupportMapFragment
        supportMapFragment?.K(this)

        // update the components with the data from designatedLocation
        if (!isViewOnly) bindLocationDetails() else {
            // hide the suggest edit button
            suggestEditButton.visibility = View.GONE

            // The loading layout stays visible while CompleteHandler case 9 handles the fetched
            // city document.
            binding!!.loadingLayout.visibility = View.VISIBLE

            // fetch the location document by its path
            val cityTask = FirestoreProvider.instance().b(designatedLocation.cityId).e()
            cityTask.addOnCompleteListener(CompleteHandler(this, 9))
        }

        // click listeners
        suggestEditButton.setOnClickListener(ClickListener(this, 0))
        // The second ClickListener argument picks each button's action: 0 for suggest-edit, then
        // 1, 2 and 3 for these.
        binding!!.firstIconButton.setOnClickListener(ClickListener(this, 1))
        binding!!.actionButton.setOnClickListener(ClickListener(this, 2))
        binding!!.secondIconButton.setOnClickListener(ClickListener(this, 3))
    }

    companion object {
        /**
         * Shared by all instances; reading it before bindLocationDetails assigns it throws.
         */
        private lateinit var appContext: Context

        /**
         * Built once, from whichever application context appContext held on first access; later
         * assignments do not rebuild it.
         */
        private val weatherQueue by lazy { RequestQueueFactory.newRequestQueue(appContext) }
    }
}
