/*
 * Exercises LocationStore, whose fields are reached without an instance and so outlive each test,
 * which is why the @After method empties recentLocs and resets orgFilter. One test checks the
 * recent list's order, its cap of eight and when two places count as the same. The other saves to
 * the BVLOCALdata preferences and reads them back.
 */
package app.jalrivik

import app.model2.Gender
import app.model2.Place2
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LocationStoreTest {
    @After
    fun clear() {
        LocationStore.recentLocs.clear()
        LocationStore.orgFilter = null
    }

    @Test
    fun recentLocationsAreNewestFirstWithoutRepeatsAndAtMostEight() {
        // Latitudes 11 to 19 are a degree apart, so all nine are distinct; a null context with
        // false leaves them unsaved.
        for (i in 1..9) LocationStore.addRecentLoc(null, Place2(10.0 + i, 20.0, "Court $i"), false)
        assertTrue(LocationStore.unsaved)
        assertEquals(8, LocationStore.recentLocs.size)
        assertEquals("Court 9", LocationStore.recentLocs.first().label)
        assertEquals("Court 2", LocationStore.recentLocs.last().label)

        // Within 0.001 degrees with the same label and address is the same place: moved to the front.
        LocationStore.addRecentLoc(null, Place2(13.0005, 20.0, "Court 3"), false)
        // 13.0005 is 0.0005 from Court 3's 13.0, so no ninth place is added and the size stays 8.
        assertEquals(listOf("Court 3", "Court 9", "Court 8"), LocationStore.recentLocs.take(3).map { it.label })
        assertEquals(8, LocationStore.recentLocs.size)
        // Farther away, or under another label, it is a new place.
        assertFalse(LocationStore.isSameLoc(Place2(13.0, 20.0, "Court 3"), Place2(13.002, 20.0, "Court 3")))
        assertFalse(LocationStore.isSameLoc(Place2(13.0, 20.0, "Court 3"), Place2(13.0, 20.0, "Beach")))
    }

    @Test
    fun savingWritesTheLocalDataPreferences() {
        val context = RuntimeEnvironment.getApplication()
        LocationStore.gender = Gender.COED
        LocationStore.orgFilter = "organizations/o1"
        LocationStore.addRecentLoc(context, Place2(1.5, 2.5, "Main Beach"), true)
        assertFalse(LocationStore.unsaved)
        val prefs = context.getSharedPreferences("BVLOCALdata", 0)
        // The list is stored as one Gson JSON array string; single() relies on the @After cleanup
        // having emptied it beforehand.
        val saved = Gson().fromJson(prefs.getString("recentlocskey", null), Array<Place2>::class.java)
        assertEquals("Main Beach", saved.single().label)
        assertEquals(1.5, saved.single().latitude, 0.0)
        // Gender is stored as its int value, read with -1 as the default so a missing key fails.
        assertEquals(Gender.COED.value, prefs.getInt("legkey", -1))
        assertEquals("organizations/o1", prefs.getString("lorgsltnKey", null))
    }
}
