package app.tournament

import android.os.Parcel
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.searchclient.SearchIndex
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.kg.torvevik.ui.PickerPath
import com.kg.torvevik.ui.SubmitDesignatedLocationActivity
import mapsinternal.MapService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import java.net.URLStreamHandler

// Court details (J40): a court found by name in the location picker (Create tab) opens its page from
// the marker's "more..."; the court's names, events held, its mayor, the player's own count there
// (playerhistory) and the weather answer (a canned timelines body; no network) fill it; its Suggest Edit
// opens the court's form.
@RunWith(RobolectricTestRunner::class)
class CourtDetailsTest {
    companion object {
        const val WEATHER = """{"data":{"timelines":[{"intervals":[{"values":{"temperature":21.5,"humidity":64.0}}]},{"intervals":[{"values":{}}]}]}}"""

        /** Answers the weather service's URL with WEATHER; every other https host is refused. */
        fun cannedWeather() {
            if (System.getProperty("courtDetailsTest.weather") != null) return
            URL.setURLStreamHandlerFactory { protocol ->
                if (protocol != "https") null else object : URLStreamHandler() {
                    override fun openConnection(u: URL): URLConnection {
                        if (u.host != "api.tomorrow.io") throw IOException("no network in tests")
                        return object : HttpURLConnection(u) {
                            override fun connect() {}
                            override fun disconnect() {}
                            override fun usingProxy() = false
                            override fun getResponseCode() = 200
                            override fun getInputStream() = WEATHER.byteInputStream()
                        }
                    }
                }
            }
            System.setProperty("courtDetailsTest.weather", "1")
        }
    }

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun courtFoundInThePickerOpensItsDetails() {
        cannedWeather()
        SearchIndex.clear()
        SearchIndex.put("bvlocations", "c1", mapOf("name" to "Main Beach", "region" to "Santa Cruz",
            "_geoloc" to listOf(mapOf("lat" to 36.9, "lng" to -122.0)), "approved" to true))
        val path = PickerPath()
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        val db = FirebaseFirestore.getInstance()
        db.document("players/ann").set(mapOf("name" to "Ann Diaz", "username" to "ann"))
        db.document("beachlocations/c1").set(mapOf("name" to "Main Beach", "altNames" to "Cowell", "region" to "Santa Cruz",
            "details" to " Six nets ", "numGamesPlayedHere" to 12L, "approved" to true, "mayor" to "ann",
            "mayorPlayCount" to 3L, "lat" to 36.9, "lng" to -122.0))
        db.document("playerhistory/$uid/phbeachlocations/c1").set(mapOf("numTimesPlayed" to 4L, "numTimesOrganized" to 1L))
        val picker = path.picker
        // The user types the court's name and taps the search field (its focus runs the court search);
        // the list shows the court first and a tap on its row selects its marker.
        com.kg.torvevik.ViewTaps.type(picker.window.decorView, "Search courts and places", "Main")
        picker.addressField.clearFocus()
        picker.addressField.requestFocus()
        val rows = picker.suggestionsTableView
        waitFor(path) { picker.locationHits.isNotEmpty() }
        assertEquals(listOf("Main Beach"), picker.locationHits.map { it.name })
        rows.measure(0, 0); rows.layout(0, 0, 1000, 2000)
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        path.idle()
        cameraIdle(path) // the map has moved to the court and draws its marker
        assertEquals("beachlocations/c1", picker.mapCoordinator.selectedId)
        // The marker's details load; "more..." opens the court's page.
        waitFor(path) { picker.addEditLocButton.text.toString() == "more..." }
        assertEquals("more...", picker.addEditLocButton.text.toString())
        picker.addEditLocButton.performClick()
        path.idle()
        val f = picker.supportFragmentManager.findFragmentByTag("dloc") as LocationDetailFragment
        waitFor(path) { f.binding!!.humidityLabel.text.toString() == "64%" }
        val b = f.binding!!
        assertEquals("Main Beach", b.nameLabel.text.toString())
        assertEquals("also known as: Cowell", b.alsoKnownAsLabel.text.toString())
        assertEquals("Six nets", b.detailsLabel.text.toString())
        assertEquals("12 events have been held here", b.eventsHeldLabel.text.toString())
        assertEquals("(You have played 4 here)", f.myNumTimesPlayedLabel.text.toString())
        assertTrue(texts(f.stackView).toString(), "has played 3 times here" in texts(f.stackView))
        assertEquals("64%", b.humidityLabel.text.toString())
        assertEquals(View.VISIBLE, b.weatherDetailsLayout.visibility)
        com.kg.torvevik.ViewTaps.tap(f.requireView(), "Suggest Edit")
        assertEquals(SubmitDesignatedLocationActivity::class.java.name, shadowOf(picker).nextStartedActivity.component!!.className)
        path.controller.pause().stop().destroy()
    }

    /** The map tells its camera-idle listener that the camera stopped, as the maps service does. */
    private fun cameraIdle(path: PickerPath) {
        val listener = (path.picker.mapCoordinator.mMap.delegate.asBinder() as MapService).listeners[99]!!
        val data = Parcel.obtain().apply { writeInterfaceToken("com.google.android.gms.maps.internal.IOnCameraIdleListener") }
        listener.transact(1, data, Parcel.obtain(), 0)
        path.idle()
    }

    private fun waitFor(path: PickerPath, done: () -> Boolean) {
        val until = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < until) { Thread.sleep(20); org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)) }
    }
}
