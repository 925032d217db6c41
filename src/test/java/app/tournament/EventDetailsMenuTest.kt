package app.tournament

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.menu.MenuBuilder
import androidx.core.os.bundleOf
import app.dispatch.SignInHelpers
import app.model2.Event
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Date

// Event details and organizer menu (J20): the screen shows the event document it listens to, the
// organizer's menu offers edit, duplicate and recurring, and Mute sends muteUnmuteGame.
@RunWith(RobolectricTestRunner::class)
class EventDetailsMenuTest {
    @Test
    fun organizerSeesTheEventAndMutesIt() {
        val now = System.currentTimeMillis()
        FirebaseFirestore.getInstance().collection("games").document("g1").set(mapOf(
            "timestart" to Timestamp(Date(now + 86_400_000)), "timeend" to Timestamp(Date(now + 90_000_000)),
            "minPlayerCount" to 4L, "maxPlayerCount" to 8L, "gameType" to 0L, "genderType" to 0L, "gameLevel" to 0L,
            "public" to true, "title" to "Sunday beach", "admin" to "players/kai", "attendeePaths" to listOf("players/kai")))
        FirebaseAuth.getInstance().signInWithEmail("kai@example.com")
        SignInHelpers.userDocPath = "players/kai"
        FirebaseFunctions.clearCalls()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val details = EventDetailsFragment().apply { arguments = bundleOf("BV_GAME" to Event().apply { docPath = "games/g1" }) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, details).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Sunday beach", details.binding!!.titleText.text.toString())
        assertEquals("Edit Attendance", details.binding!!.primaryButton.text.toString())

        val menu = MenuBuilder(activity)
        details.onCreateOptionsMenu(menu, activity.menuInflater)
        val titles = (0 until menu.size()).map { menu.getItem(it).title.toString() }
        assertTrue(titles.containsAll(listOf("Leave", "Edit", "Duplicate", "Make Recurring", "Mute")))
        menu.performItemAction(menu.getItem(titles.indexOf("Mute")), 0)
        shadowOf(Looper.getMainLooper()).idle()
        val call = FirebaseFunctions.getCalls().single()
        assertEquals("muteUnmuteGame", call.name)
        assertEquals(mapOf("gamePath" to "games/g1", "playerPath" to "players/kai", "mute" to true), call.data)
    }
}
