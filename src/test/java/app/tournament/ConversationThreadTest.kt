package app.tournament

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.dispatch.SignInHelpers
import app.model2.Conversation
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

// Conversation thread (J33): opening the thread lists conversations/{id}/cmessages, writes the
// reader's lrt_{uid} and takes the thread off the player's unreadConvos; send adds a cmessage;
// the Leave menu item asks "Leave this conversation?".
@RunWith(RobolectricTestRunner::class)
class ConversationThreadTest {
    @Test
    fun openingMarksTheThreadReadThenSendAndLeave() {
        com.kg.torvevik.AppLauncher.installProviders()
        val db = FirebaseFirestore.getInstance().apply { clearAll() }
        FirebaseAuth.getInstance().signInWithEmail("kai@example.com")
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        val me = "players/$uid"
        SignInHelpers.userDocPath = me
        val sentAt = Timestamp(Date(System.currentTimeMillis() - 60_000))
        db.document(me).set(mapOf("name" to "Kai", "username" to "kai", "unreadConvos" to listOf("conversations/c1")))
        db.document("players/ann").set(mapOf("name" to "Ann", "username" to "ann"))
        val convoData = mapOf("playerPaths" to listOf(me, "players/ann"), "lastMessageTime" to sentAt, "creator" to "players/ann")
        db.document("conversations/c1").set(convoData)
        db.document("conversations/c1/cmessages/m1").set(mapOf("message" to "Sand at 5?", "senderPlayerPath" to "players/ann", "sendTime" to sentAt))
        val conversation = Conversation().apply { docPath = "conversations/c1"; updateFromMap(convoData) }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // As the Invites tab's openConversation opens a listed thread.
        val thread = ConversationFragment().apply { arguments = bundleOf("BV_CONVO" to conversation); this.conversation = conversation; messages = conversation }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, thread).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("Sand at 5?"), thread.messageDisplays.values.map { it.trueMessage })
        assertTrue(db.dump()["conversations/c1"]!!["lrt_$uid"] is Timestamp)
        assertEquals(emptyList<Any>(), db.dump()[me]!!["unreadConvos"])

        thread.composeField.setText("Yes, court 2")
        thread.binding!!.titleText.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sent = db.dump().filterKeys { it.startsWith("conversations/c1/cmessages/") && !it.endsWith("/m1") }.values.single()
        assertEquals(listOf("Yes, court 2", me), listOf(sent["message"], sent["senderPlayerPath"]))
        assertEquals(listOf("Sand at 5?", "Yes, court 2"), thread.messageDisplays.values.map { it.trueMessage })

        val menu = org.robolectric.fakes.RoboMenu(activity)
        thread.onCreateOptionsMenu(menu, activity.menuInflater)
        (0 until menu.size()).map { menu.getItem(it) as org.robolectric.fakes.RoboMenuItem }.first { it.title == "Leave" }.click()
        shadowOf(Looper.getMainLooper()).idle()
        val ask = activity.supportFragmentManager.findFragmentByTag("chat_leave") as ConfirmDialog
        assertEquals("Leave this conversation?", ask.messageLabel.text.toString())
    }
}
