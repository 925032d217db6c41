package app.tournament

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.dispatch.SignInHelpers
import app.model2.Event
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Date

// Event chat (J28): opening an attendee's chat lists games/{id}/messages live and writes the
// player's {id}_lmt last-read time; the send button adds the typed message with the game's path.
@RunWith(RobolectricTestRunner::class)
class EventChatTest {
    @Test
    fun chatListsMessagesMarksThemReadAndSends() {
        com.kg.torvevik.AppLauncher.installProviders()
        val db = FirebaseFirestore.getInstance().apply { clearAll() }
        FirebaseAuth.getInstance().signInWithEmail("kai@example.com")
        val me = "players/${FirebaseAuth.getInstance().currentUser!!.uid}"
        SignInHelpers.userDocPath = me
        db.document(me).set(mapOf("name" to "Kai", "username" to "kai"))
        db.document("players/ann").set(mapOf("name" to "Ann", "username" to "ann"))
        db.document("games/g1/messages/m1").set(mapOf("message" to "Court 3 tonight?", "senderPlayerPath" to "players/ann",
            "sendTime" to Timestamp(Date(System.currentTimeMillis() - 60_000))))
        val now = System.currentTimeMillis()
        val game = Event().apply {
            updateFromMap(mapOf("timestart" to Timestamp(Date(now + 86_400_000)), "timeend" to Timestamp(Date(now + 90_000_000)),
                "minPlayerCount" to 4L, "maxPlayerCount" to 8L, "gameType" to 0L, "genderType" to 0L, "gameLevel" to 0L,
                "public" to true, "attendeePaths" to listOf(me, "players/ann")))
            docPath = "games/g1"
        }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // As the event screen's openChat hands the event on.
        val chat = ChatFragment().apply { this.game = game; messages = game; arguments = androidx.core.os.bundleOf("BV_GAME" to game) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, chat).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("Court 3 tonight?"), chat.messageDisplays.values.map { it.trueMessage })
        assertTrue(db.dump()[me]!!["g1_lmt"] is Timestamp)

        chat.composeField.setText("See you at 6")
        chat.binding!!.titleText.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val sent = db.dump().filterKeys { it.startsWith("games/g1/messages/") && it != "games/g1/messages/m1" }.values.single()
        assertEquals(listOf("See you at 6", me, "games/g1"), listOf(sent["message"], sent["senderPlayerPath"], sent["gamePath"]))
        assertTrue(sent["sendTime"] is Timestamp)
        assertEquals("", chat.composeField.text.toString())
        assertEquals(listOf("Court 3 tonight?", "See you at 6"), chat.messageDisplays.values.map { it.trueMessage })
    }
}
