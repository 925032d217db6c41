/*
 * Drives the event chat through the real MainActivity under Robolectric. openEventDetails seeds
 * the signed-in player's event, and each test taps the chat line and reads the ChatFragment that
 * becomes the primary navigation fragment. The first test checks the listing, the last-read write,
 * the header layout, sending and the long-press reaction picker. The second checks that only the
 * newest page of messages is listed. Each controller started is kept in started and torn down
 * after each test. idle drains the main looper after each action, so listeners and navigation have
 * run before the next assertion.
 */
package app.tournament

import android.os.Looper
import android.view.View
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.kg.torvevik.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import java.util.Date

// Event chat (J28), from My Games → the event → its chat line: the chat lists games/{id}/messages
// live and writes the player's {id}_lmt last-read time; Send adds the typed message with the game's
// path; a long press on the new message opens the reaction picker. The header's attendee pictures lie
// inside their container. A chat longer than a page (30) lists its newest 30.
@RunWith(RobolectricTestRunner::class)
class EventChatTest {
    /**
     * openEventDetails adds each controller it builds to this list, so the After hook can pause,
     * stop and destroy it even when a test fails midway.
     */
    private val started = mutableListOf<ActivityController<MainActivity>>()

    @After
    fun destroyStarted() = started.forEach { it.pause().stop().destroy() }

    /**
     * Firestore listeners, clicks and fragment transactions post to the main looper, and draining
     * it makes their effects visible to the next assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The qualifiers pin a phone-sized screen, so the header's attendee pictures get real sizes
     * before their bounds are checked.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun chatListsMessagesMarksThemReadSendsAndReacts() {
        // lateinit because the player's path is only known inside the seeding lambda, which
        // openEventDetails calls after sign-in.
        lateinit var me: String
        val (activity, details) = openEventDetails(started) { path ->
            me = path
            val db = FirebaseFirestore.getInstance()
            db.document("players/ann").set(mapOf("name" to "Ann", "username" to "ann"))
            // The seeded message is a minute old, so it sorts before the one the test sends.
            db.document("games/g1/messages/m1").set(mapOf("message" to "Court 3 tonight?", "senderPlayerPath" to "players/ann",
                "sendTime" to Timestamp(Date(System.currentTimeMillis() - 60_000))))
            // The lambda's map is merged into games/g1 last, so this list replaces the default
            // attendee list, which holds only the player.
            mapOf("attendeePaths" to listOf(path, "players/ann"))
        }
        details.binding!!.chatText.performClick()
        idle()
        val chat = activity.supportFragmentManager.primaryNavigationFragment as ChatFragment
        assertEquals(listOf("Court 3 tonight?"), chat.messageDisplays.values.map { it.trueMessage })
        // dump is keyed by document path, and opening the chat must leave a g1_lmt Timestamp on
        // the player's own document.
        assertTrue(FirebaseFirestore.getInstance().dump()[me]!!["g1_lmt"] is Timestamp)
        val pics = chat.profilePicsContainer
        // One picture for each of the two attendee paths seeded above.
        assertEquals(2, pics.childCount)
        (0 until pics.childCount).map { pics.getChildAt(it) }.forEach { pic ->
            assertTrue("$pic at ${pic.top}..${pic.bottom} in ${pics.height}", pic.height > 0 && pic.top >= 0 && pic.bottom <= pics.height)
        }

        val send = chat.binding!!.addButton
        assertEquals("Send", send.text.toString())
        chat.composeField.setText("See you at 6")
        send.performClick()
        idle()
        val db = FirebaseFirestore.getInstance()
        // The sent message's id is generated, so it is found as the only messages document other
        // than m1.
        val sent = db.dump().filterKeys { it.startsWith("games/g1/messages/") && it != "games/g1/messages/m1" }.values.single()
        assertEquals(listOf("See you at 6", me, "games/g1"), listOf(sent["message"], sent["senderPlayerPath"], sent["gamePath"]))
        assertTrue(sent["sendTime"] is Timestamp)
        assertEquals("", chat.composeField.text.toString())
        assertEquals(listOf("Court 3 tonight?", "See you at 6"), chat.messageDisplays.values.map { it.trueMessage })

        val mine = chat.messageDisplays.values.last()
        assertEquals(View.LAYOUT_DIRECTION_RTL, mine.layoutDirection) // one's own message is mirrored to the right
        // longPressable searches down from the row to the first view with a long-click listener,
        // because the row itself need not carry one.
        longPressable(mine)!!.performLongClick()
        idle()
        assertEquals(View.VISIBLE, chat.emojiPickerContainer.visibility)
    }

    @Test
    fun aChatLongerThanAPageListsItsNewestMessages() {
        val (activity, details) = openEventDetails(started) { path ->
            for (n in 1..31) FirebaseFirestore.getInstance().document("games/g1/messages/m$n").set(mapOf("message" to "Message $n",
                "senderPlayerPath" to path, "sendTime" to Timestamp(Date(System.currentTimeMillis() - (32 - n) * 60_000L))))
            mapOf("attendeePaths" to listOf(path))
        }
        details.binding!!.chatText.performClick()
        idle()
        val chat = activity.supportFragmentManager.primaryNavigationFragment as ChatFragment
        assertEquals((2..31).map { "Message $it" }, chat.messageDisplays.values.map { it.trueMessage })
    }

    /** The message's bubble: the view of the message that answers a long press. */
    private fun longPressable(view: View): View? = if (view.hasOnLongClickListeners()) view
        else (view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { longPressable(g.getChildAt(it)) } }
}
