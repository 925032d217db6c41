package app.tournament

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.dispatch.SignInHelpers
import app.model2.Attendee
import app.model2.Event
import com.google.firebase.FirebaseApp
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Date

// Manage event members (J25): from the roster the organizer removes an attendee, keeping them
// invited; leaveGame gets the event, the organizer and the removed player.
@RunWith(RobolectricTestRunner::class)
class ManageRosterTest {
    @Test
    fun organizerRemovesAnAttendeeKeepingThemInvited() {
        val now = System.currentTimeMillis()
        val event = Event().apply {
            updateFromMap(mapOf("timestart" to Timestamp(Date(now + 86_400_000)), "timeend" to Timestamp(Date(now + 90_000_000)),
                "minPlayerCount" to 4L, "maxPlayerCount" to 8L, "gameType" to 0L, "genderType" to 0L, "gameLevel" to 0L,
                "public" to true, "admin" to "players/kai", "attendeePaths" to mutableListOf("players/kai", "players/ann")))
            docPath = "games/g1"
        }
        FirebaseFirestore.getInstance().collection("players").document("ann").set(mapOf("username" to "ann"))
        FirebaseFirestore.getInstance().collection("players").document("kai").set(mapOf("username" to "kai"))
        val ann = Attendee().apply { playerPath = "games/g1/attendees/ann"; playerName = "players/ann" }
        val app = RuntimeEnvironment.getApplication()
        if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app) // the roster rows fetch photos
        FirebaseAuth.getInstance().signInWithEmail("kai@example.com")
        SignInHelpers.userDocPath = "players/kai"
        FirebaseFunctions.clearCalls()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val roster = GameAttendeesFragment().apply { arguments = bundleOf("BV_GAME" to event) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, roster).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        // An attendee document (games/{id}/attendees/{uid}) names its player in "player".
        roster.openEditDialog(ann, false)
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = roster.dialogFragment as AttendeeRemoveFragment
        dialog.removePlayerButton.performClick()
        dialog.binding!!.secondSwitch.isChecked = true
        dialog.binding!!.saveButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val call = FirebaseFunctions.getCalls().single()
        assertEquals("leaveGame", call.name)
        val data = call.data as Map<*, *>
        assertEquals("games/g1", data["gamePath"])
        assertEquals("players/kai", data["playerPath"])
        assertEquals("players/ann", data["overridePlayerPath"])
        assertEquals(true, data["toInvitee"])
    }
}
