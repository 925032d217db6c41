/*
 * Checks that City reads its fields from a cities document snapshot, falls back to defaults for
 * missing ones, and keeps them through writeToParcel and CREATOR. The read helper writes to
 * cities/c1, fetches it and drains the main looper before using the task result.
 */
package app.model2

import android.os.Looper
import android.os.Parcel
import app.firebase.FirestoreProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// Court details (J40): a court is read from its Firestore document and handed between screens as a parcel.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CityTest {
    /**
     * Cleared as each test instance is built, so every test starts with an empty store.
     */
    private val db = FirestoreProvider.getFirestore().also { it.clearAll() }

    private fun read(fields: Map<String, Any?>): City {
        db.document("cities/c1").set(fields)
        val task = db.document("cities/c1").get()
        shadowOf(Looper.getMainLooper()).idle()
        return City(task.result)
    }

    @Test
    fun courtDocumentSurvivesTheParcelWithItsTimeZoneAndMayor() {
        // Counts are given as Long, the type Firestore uses for integers.
        val city = read(mapOf("lat" to 36.9, "lng" to -122.0, "name" to "Main Beach", "details" to "  Six nets ",
            "numGamesPlayedHere" to 12L, "approved" to true, "tzId" to "America/New_York",
            "mayor" to "players/ann", "mayorPlayCount" to 7L))
        // cityId is the document path, not a field.
        assertEquals("cities/c1", city.cityId)
        assertEquals("Six nets", city.getTrimmedDetails())
        val parcel = Parcel.obtain()
        city.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val copy = City.CREATOR.createFromParcel(parcel)
        assertEquals(36.9, copy.latitude, 0.0)
        assertEquals(-122.0, copy.longitude, 0.0)
        assertEquals("Main Beach", copy.name)
        assertEquals(12, copy.gamesPlayedHere)
        assertTrue(copy.approved)
        assertEquals("America/New_York", copy.timeZoneId)
        assertEquals("players/ann", copy.mayor)
        assertEquals(7, copy.mayorPlayCount)
    }

    @Test
    fun missingFieldsKeepTheDefaults() {
        val city = read(mapOf("name" to "Cove", "details" to "   "))
        assertEquals("America/Los_Angeles", city.timeZoneId)
        assertEquals(0, city.mayorPlayCount)
        // Details made only of spaces trim to nothing and come back as null.
        assertNull(city.getTrimmedDetails())
    }
}
