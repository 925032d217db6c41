package app.tournament

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.kg.torvevik.AppLauncher
import com.kg.torvevik.MainActivity
import com.kg.torvevik.R
import geohash.GeoHashCode
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.util.Date

/** The Explore tab as a signed-in user with location allowed opens it, and what its lists show. */
object ExploreScreen {
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** A game document at (lat, lng) starting in startsInMs, as the Explore query and the game list read it. */
    fun game(id: String, startsInMs: Long, lat: Double = 36.96, lng: Double = -122.01, public: Boolean = true, place: String = "Cowell Beach") {
        val start = System.currentTimeMillis() + startsInMs
        FirebaseFirestore.getInstance().collection("games").document(id).set(mapOf(
            "title" to id, "timestart" to Timestamp(Date(start)), "timeend" to Timestamp(Date(start + 3_600_000)),
            "minPlayerCount" to 4L, "maxPlayerCount" to 8L, "gameType" to 0L, "genderType" to 0L, "gameLevel" to 0L,
            "public" to public, "latitude" to lat, "longitude" to lng, "locationName" to place,
            "geohash" to GeoHashCode(lat, lng, 10).hash))
    }

    /** Signs kai in, puts the device's last fix at (lat, lng), starts MainActivity (location allowed unless [allowed] is false) and taps the Explore tab. */
    fun open(lat: Double, lng: Double, allowed: Boolean = true): Pair<ActivityController<MainActivity>, ExploreFragment> {
        AppLauncher.installProviders()
        FirebaseAuth.getInstance().signInWithEmail("kai@example.com")
        FirebaseFirestore.getInstance().collection("players").document(FirebaseAuth.getInstance().currentUser!!.uid).set(mapOf("username" to "kai"))
        val app = RuntimeEnvironment.getApplication()
        if (allowed) shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = lat; longitude = lng; time = System.currentTimeMillis() }
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        controller.get().bottomNavigationView.selectedItemId = R.id.menu_explore
        idle()
        return controller to controller.get().supportFragmentManager.primaryNavigationFragment as ExploreFragment
    }

    /** The rows a list shows, laid out on a phone-sized screen. */
    fun rows(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun row(list: RecyclerView, text: String): View = rows(list).first { text in texts(it) }
}
