package app.tournament

import android.view.View
import androidx.emoji2.emojipicker.EmojiPickerView
import androidx.emoji2.emojipicker.EmojiViewItem
import app.tournament.MainScreens.idle
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import com.kg.torvevik.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

// Conversation thread (J33) and the reaction picker (L4): the DMs list shows a row for each
// conversation, a group one too, and names the partner; opening the thread shows
// conversations/{id}/cmessages under the partner's name, writes the reader's lrt_{uid} and takes the
// thread off unreadConvos; Send adds a cmessage; the long-pressed new message opens the emoji picker
// (hidden before and after), whose pick shows under the message and goes to conversations-emojiReact; Leave, once confirmed,
// goes to conversations-leaveConversation.
@RunWith(RobolectricTestRunner::class)
class ConversationThreadTest {
    @Test
    fun readSendReactAndLeaveFromTheDmsTab() {
        val me = MainScreens.signIn(mapOf("conversations" to listOf("conversations/c1", "conversations/c2"), "unreadConvos" to listOf("conversations/c1")))
        val uid = me.substringAfter('/')
        val db = FirebaseFirestore.getInstance()
        val sentAt = Timestamp(Date(System.currentTimeMillis() - 60_000))
        db.document("players/ann").set(mapOf("name" to "Ann", "username" to "ann"))
        db.document("conversations/c1").set(mapOf("playerPaths" to listOf(me, "players/ann"), "lastMessageTime" to sentAt, "creator" to "players/ann"))
        db.document("conversations/c1/cmessages/m1").set(mapOf("message" to "Sand at 5?", "senderPlayerPath" to "players/ann", "sendTime" to sentAt))
        db.document("players/bob").set(mapOf("name" to "Bob", "username" to "bob"))
        db.document("conversations/c2").set(mapOf("playerPaths" to listOf(me, "players/ann", "players/bob"), "subject" to "Sunday crew",
            "lastMessageTime" to Timestamp(Date(System.currentTimeMillis() - 120_000)), "creator" to "players/bob"))
        val controller = MainScreens.start()
        val activity = controller.get()
        val inbox = MainScreens.openDms(activity)
        idle()
        assertEquals(2, MainScreens.laidOut(inbox.getGameTable()).childCount)
        val row = MainScreens.rowWith(inbox.getGameTable(), "Ann (@ann)") as ClusterViewHolder
        row.itemView.performClick()
        idle()

        val thread = MainScreens.shown(activity) as ConversationFragment
        assertEquals("Ann (@ann)", thread.gameTypeLabel.text.toString())
        assertEquals(listOf("Sand at 5?"), thread.messageDisplays.values.map { it.trueMessage })
        assertTrue(db.dump()["conversations/c1"]!!["lrt_$uid"] is Timestamp)
        assertEquals(emptyList<Any>(), db.dump()[me]!!["unreadConvos"])

        thread.composeField.setText("Yes, court 2")
        assertEquals("Send", thread.binding!!.addButton.text.toString())
        thread.binding!!.addButton.performClick()
        idle()
        val (sentPath, sent) = db.dump().filterKeys { it.startsWith("conversations/c1/cmessages/") && !it.endsWith("/m1") }.entries.single()
        assertEquals(listOf("Yes, court 2", me), listOf(sent["message"], sent["senderPlayerPath"]))

        FirebaseFunctions.clearCalls()
        val asked = thread.messageDisplays.getValue(sentPath.substringAfterLast('/'))
        val picker = thread.binding!!.countText as EmojiPickerView
        assertFalse(picker.isShown)
        bubble(asked).performLongClick()
        idle()
        assertTrue(picker.isShown)
        pick(picker, "👍")
        idle()
        assertFalse(picker.isShown)
        val react = FirebaseFunctions.getCalls().single()
        assertEquals("conversations-emojiReact", react.name)
        assertEquals(mapOf("msgPath" to sentPath, "emojiTxt" to "👍", "username" to "kai"), react.data)
        assertEquals(mapOf("👍" to 1), asked.emojiCounts)

        FirebaseFunctions.clearCalls()
        MainScreens.tapMenu(activity, "Leave")
        val ask = activity.supportFragmentManager.findFragmentByTag("chat_leave") as ConfirmDialog
        assertEquals("Leave this conversation?", ask.messageLabel.text.toString())
        ask.confirmButton.performClick()
        idle()
        val leave = FirebaseFunctions.getCalls().single()
        assertEquals("conversations-leaveConversation", leave.name)
        assertEquals(mapOf("playerPath" to me, "convoPath" to "conversations/c1", "playerDisplayName" to "@kai"), leave.data)
        controller.pause().stop().destroy()
    }

    /** The message's bubble: the view of the message that answers a long press. */
    private fun bubble(view: View): View = find(view)!!

    private fun find(view: View): View? = if (view.hasOnLongClickListeners()) view
        else (view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }

    /** The picker's emoji grid hands a tapped emoji to the listener the chat set on it. */
    private fun pick(picker: EmojiPickerView, emoji: String) {
        @Suppress("UNCHECKED_CAST")
        val listener = EmojiPickerView::class.java.getDeclaredField("onEmojiPickedListener").apply { isAccessible = true }
            .get(picker) as androidx.core.util.Consumer<EmojiViewItem>
        listener.accept(EmojiViewItem(emoji, emptyList()))
    }
}
