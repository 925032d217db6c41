package app.tournament

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.dispatch.SignInHelpers
import app.firebase.FirestoreProvider
import app.model2.City
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.firebase.FirebaseApp
import org.robolectric.RuntimeEnvironment
import java.io.IOException
import java.lang.reflect.Proxy
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import java.net.URLStreamHandler

// Court details (J40): the court's names, events held, its mayor, the player's own count there
// (playerhistory) and the weather answer (a canned timelines body; no network) fill the screen.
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

        /** What MapsInitializer does on a device: a camera-update factory (its updates are opaque wrappers). */
        fun mapsInitialized() {
            val type = com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate::class.java
            CameraUpdateFactory.zza(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, _, _ -> ObjectWrapper.wrap(Any()) }
                as com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate)
        }
    }

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun courtMayorOwnCountAndWeatherAreShown() {
        cannedWeather()
        mapsInitialized()
        // the process start's FirebaseInitProvider (player photos come from Storage)
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()) FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        val db = FirestoreProvider.getFirestore().also { it.clearAll() }
        FirebaseAuth.getInstance().signInWithEmail("kai@example.com")
        SignInHelpers.userDocPath = "players/kai"
        db.document("players/ann").set(mapOf("name" to "Ann Diaz", "username" to "ann"))
        db.document("playerhistory/kai/phbeachlocations/c1").set(mapOf("numTimesPlayed" to 4L, "numTimesOrganized" to 1L))
        val court = City().apply {
            cityId = "beachlocations/c1"; name = "Main Beach"; altNames = "Cowell"; region = "Santa Cruz"; details = " Six nets "
            gamesPlayedHere = 12; approved = true; mayor = "ann"; mayorPlayCount = 3; latitude = 36.9; longitude = -122.0
        }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val f = LocationDetailFragment().apply { arguments = bundleOf("BV_DLOC" to court) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, f).commitNow()
        val looper = shadowOf(Looper.getMainLooper())
        val until = System.currentTimeMillis() + 5000
        while (f.binding!!.humidityLabel.text.toString() != "64%" && System.currentTimeMillis() < until) { Thread.sleep(20); looper.idle() }
        val b = f.binding!!
        assertEquals("Main Beach", b.nameLabel.text.toString())
        assertEquals("also known as: Cowell", b.alsoKnownAsLabel.text.toString())
        assertEquals("Six nets", b.detailsLabel.text.toString())
        assertEquals("12 events have been held here", b.eventsHeldLabel.text.toString())
        assertEquals("(You have played 4 here)", f.myNumTimesPlayedLabel.text.toString())
        assertTrue(texts(f.stackView).toString(), "has played 3 times here" in texts(f.stackView))
        assertEquals("64%", b.humidityLabel.text.toString())
        assertEquals(View.VISIBLE, b.weatherDetailsLayout.visibility)
    }
}
