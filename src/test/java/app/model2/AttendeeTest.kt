/*
 * Checks that Attendee reads a Firestore document snapshot into its fields, and that writeToParcel
 * with CREATOR gives the same values back. The helper writes the fields, fetches the document and
 * drains the main looper, since Task.result throws on a task that has not completed.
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

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AttendeeTest {
    private fun attendeeAt(path: String, fields: Map<String, Any?>): Attendee {
        val doc = FirestoreProvider.getFirestore().document(path)
        doc.set(fields)
        val snapshot = doc.get()
        shadowOf(Looper.getMainLooper()).idle()
        return Attendee(snapshot.result)
    }

    @Test
    fun bringItemsAndFlagsAreReadFromTheAttendeeDocumentAndSurviveAParcel() {
        val read = attendeeAt("games/g1/attendees/ann", mapOf(
            "ball" to true, "net" to 2, "rake" to false, "plusones" to 3,
            "isPlaying" to false, "isM" to true, "player" to "Ann"))
        // playerPath comes from the document's path.
        assertEquals("games/g1/attendees/ann", read.playerPath)
        // Booleans become 1 or 0 and numbers stay counts: ball true is 1, net 2 stays 2, rake
        // false is 0.
        assertEquals(listOf(1, 2, 0, 3), listOf(read.ball, read.net, read.rake, read.plusOnes))
        assertEquals(false, read.isPlaying)
        assertEquals(true, read.isAttending)

        val parcel = Parcel.obtain()
        read.writeToParcel(parcel, 0)
        // Writing leaves the position at the end, so it is rewound before reading.
        parcel.setDataPosition(0)
        val copy = Attendee.CREATOR.createFromParcel(parcel)
        assertEquals(listOf(read.playerPath, read.ball, read.net, read.plusOnes, read.isMale, read.isPlaying, read.playerName),
            listOf(copy.playerPath, copy.ball, copy.net, copy.plusOnes, copy.isMale, copy.isPlaying, copy.playerName))
    }

    @Test
    fun anAttendeeWithoutDataPlaysAndAnUnknownGenderStaysUnknownThroughAParcel() {
        val bare = attendeeAt("games/g1/attendees/bob", emptyMap())
        assertTrue(bare.isPlaying && bare.isAttending)
        assertNull(bare.isMale)
        val parcel = Parcel.obtain()
        bare.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        // An unknown gender is kept as null across the parcel instead of turning into false.
        assertNull(Attendee.CREATOR.createFromParcel(parcel).isMale)
    }
}
