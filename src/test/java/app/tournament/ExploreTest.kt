/*
 * Drives the Explore tab end to end in Robolectric. It seeds games and search records through
 * ExploreScreen and SearchIndex, opens the screen at fixed coordinates, and walks the
 * location-permission rationale into a granted result. It then checks the list rows, pull to
 * refresh, the map toggle and search results. The second test checks that a load which finishes
 * while another tab is shown does not block the next pull. Each test relies on
 * ExploreScreen.idle() after every action, so that posted main-looper work and query answers land
 * before the asserts.
 */
package app.tournament

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.searchclient.SearchIndex
import com.kg.torvevik.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// Explore (J13): without location allowed, the tab tells why it needs it and its OK asks for it; once
// allowed, the tab ("Explore") lists the public games within about 15 miles of the device (not far or
// private ones) with their day, type, counts and place; a pull lists a game added since; Map / List
// hides the map; the search box finds the courts and players put into the search index.
@RunWith(RobolectricTestRunner::class)
class ExploreTest {
    @Test
    fun nearbyPublicGamesShowAndTheSearchBoxFindsIndexedRecords() {
        // 86_400_000 ms is one day, used as the game's time offset; the next two games differ only
        // by being private or by their far-off coordinates, so each one tests a single filter.
        ExploreScreen.game("Sunset doubles", 86_400_000L)
        ExploreScreen.game("Private practice", 86_400_000L, public = false)
        ExploreScreen.game("City kings", 86_400_000L, lat = 37.77, lng = -122.42)
        // With the rationale flag set, denied location leads to the explanation dialog tagged
        // fg_locperm instead of a direct system request.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true)
        val (controller, explore) = ExploreScreen.open(36.95, -122.02, allowed = false)
        val activity = controller.get()
        val help = activity.supportFragmentManager.findFragmentByTag("fg_locperm") as DialogFragment
        com.kg.torvevik.ViewTaps.withWord<TextView>(help.requireView(), "OK").performClick()
        ExploreScreen.idle()
        // Robolectric records the request without showing a system prompt, so the test reads it
        // back from the shadow activity.
        val ask = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), ask.requestedPermissions.toList())
        // The grant must come before the callback, because the screen may check the permission
        // again when the result arrives.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // The result is delivered by hand with the recorded request code, which is what the
        // activity matches on.
        activity.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        ExploreScreen.idle()
        assertEquals("Explore", activity.supportActionBar!!.title)

        val events = explore.requireView().findViewById<RecyclerView>(R.id.listView)
        val shown = ExploreScreen.rows(events).flatMap(ExploreScreen::texts)
        assertFalse("Private practice" in shown || "City kings" in shown)
        val row = ExploreScreen.texts(ExploreScreen.row(events, "Sunset doubles"))
        // The " - " text checks the time range, "0/8 players" the counts, and "Cowell Beach" the
        // place.
        assertTrue(row.toString(), row.any { it.contains(" - ") } && row.any { it.endsWith("0/8 players") } && "Cowell Beach" in row)

        ExploreScreen.game("Evening fours", 2 * 86_400_000L)
        val swipe = explore.getSwipeLayout()
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        ExploreScreen.idle()
        assertTrue("Evening fours" in ExploreScreen.rows(events).flatMap(ExploreScreen::texts))
        // After the reload the spinner must be cleared, or the pull would look stuck.
        assertFalse(swipe.isRefreshing)
        MainScreens.tapMenu(activity, "Map / List")
        assertEquals(View.GONE, explore.requireView().findViewById<View>(R.id.mapLayout).visibility)

        // Two courts are seeded in one region so that only the name decides the match; Seabright
        // must not show up.
        SearchIndex.put("bvlocations", "c1", mapOf("name" to "Cowell Beach", "region" to "Santa Cruz, CA",
            "_geoloc" to listOf(mapOf("lat" to 36.96, "lng" to -122.02)), "approved" to true))
        SearchIndex.put("bvlocations", "c2", mapOf("name" to "Seabright", "region" to "Santa Cruz, CA",
            "_geoloc" to listOf(mapOf("lat" to 36.96, "lng" to -122.0)), "approved" to true))
        SearchIndex.put("allusers", "p1", mapOf("name" to "Cowell Coach", "username" to "coach_c"))
        SearchIndex.put("allusers", "p2", mapOf("name" to "Other Person", "username" to "other"))
        // The upper-case query checks that matching ignores case against "Cowell Beach" and
        // "Cowell Coach".
        explore.getSearchBar().setText("COWELL")
        ExploreScreen.idle()
        val found = ExploreScreen.rows(explore.requireView().findViewById(R.id.resultsView)).flatMap(ExploreScreen::texts)
        // A player result shows the username with an "@" prefix, so "@coach_c" is expected and not
        // "coach_c".
        assertTrue(found.toString(), found.containsAll(listOf("Cowell Beach", "Cowell Coach", "@coach_c")))
        assertFalse(found.toString(), "Seabright" in found || "Other Person" in found)
        controller.pause().stop().destroy()
    }
    // A load that ends while Explore is on another tab leaves the next pull to refresh free to load.
    @Test
    fun aLoadEndingOnAnotherTabLetsTheNextPullLoad() {
        ExploreScreen.game("Morning twos", 86_400_000L)
        val (controller, explore) = ExploreScreen.open(36.95, -122.02)
        val activity = controller.get()
        // The listener field is looked up once and read again before each pull, because the same
        // swipe layout is fetched fresh each time.
        val pull = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (pull.get(explore.getSwipeLayout()) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        activity.bottomNavigationView.selectedItemId = R.id.menu_mygames // the view goes before the queries answer
        ExploreScreen.idle()
        // This game is added while another tab is shown, so it can only appear if the later pull
        // really runs a new load.
        ExploreScreen.game("Noon fours", 2 * 86_400_000L)
        activity.bottomNavigationView.selectedItemId = R.id.menu_explore
        ExploreScreen.idle()
        (pull.get(explore.getSwipeLayout()) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        ExploreScreen.idle()
        assertTrue("Noon fours" in ExploreScreen.rows(explore.requireView().findViewById(R.id.listView)).flatMap(ExploreScreen::texts))
        controller.pause().stop().destroy()
    }
}
