package app.tournament

import androidx.recyclerview.widget.RecyclerView
import app.searchclient.SearchIndex
import com.kg.torvevik.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Explore (J13): with location allowed, the tab lists the public games within about 15 miles of the
// device (not far or private ones) with their day, type, counts and place; the search box finds the
// courts and players put into the search index.
@RunWith(RobolectricTestRunner::class)
class ExploreTest {
    @Test
    fun nearbyPublicGamesShowAndTheSearchBoxFindsIndexedRecords() {
        ExploreScreen.game("Sunset doubles", 86_400_000L)
        ExploreScreen.game("Private practice", 86_400_000L, public = false)
        ExploreScreen.game("City kings", 86_400_000L, lat = 37.77, lng = -122.42)
        val (controller, explore) = ExploreScreen.open(36.95, -122.02)
        val events = explore.requireView().findViewById<RecyclerView>(R.id.listView)
        val shown = ExploreScreen.rows(events).flatMap(ExploreScreen::texts)
        assertFalse("Private practice" in shown || "City kings" in shown)
        val row = ExploreScreen.texts(ExploreScreen.row(events, "Sunset doubles"))
        assertTrue(row.toString(), row.any { it.contains(" - ") } && row.any { it.endsWith("0/8 players") } && "Cowell Beach" in row)

        SearchIndex.put("bvlocations", "c1", mapOf("name" to "Cowell Beach", "region" to "Santa Cruz, CA",
            "_geoloc" to listOf(mapOf("lat" to 36.96, "lng" to -122.02)), "approved" to true))
        SearchIndex.put("bvlocations", "c2", mapOf("name" to "Seabright", "region" to "Santa Cruz, CA",
            "_geoloc" to listOf(mapOf("lat" to 36.96, "lng" to -122.0)), "approved" to true))
        SearchIndex.put("allusers", "p1", mapOf("name" to "Cowell Coach", "username" to "coach_c"))
        SearchIndex.put("allusers", "p2", mapOf("name" to "Other Person", "username" to "other"))
        explore.getSearchBar().setText("COWELL")
        ExploreScreen.idle()
        val found = ExploreScreen.rows(explore.requireView().findViewById(R.id.resultsView)).flatMap(ExploreScreen::texts)
        assertTrue(found.toString(), found.containsAll(listOf("Cowell Beach", "Cowell Coach", "@coach_c")))
        assertFalse(found.toString(), "Seabright" in found || "Other Person" in found)
        controller.pause().stop().destroy()
    }
}
