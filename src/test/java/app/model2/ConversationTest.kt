/*
 * Checks Conversation.mergeDocs, which merges a cmessages query's documents into items ordered by
 * sendTime and returns whether anything changed. updateFromMap supplies the members and their
 * per-member lrt_ times. needsRefresh compares those times with lastSeen, the latest notifying
 * message time.
 */
package app.model2

import android.os.Looper
import app.firebase.FirestoreProvider
import com.google.firebase.Timestamp
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ConversationTest {
    private val db = FirestoreProvider.getFirestore().also { it.clearAll() }

    private fun message(id: String, fields: Map<String, Any?>) {
        // Each message's text is its id, so order can be checked through it.
        db.document("conversations/c1/cmessages/$id").set(mapOf("message" to id, "senderPlayerPath" to "players/ann") + fields)
    }

    private fun merge(convo: Conversation): Boolean {
        val query = db.collection("conversations/c1/cmessages").get()
        shadowOf(Looper.getMainLooper()).idle()
        return convo.mergeDocs(ArrayList(query.result.documents))
    }

    @Test
    fun messagesMergeOldestFirstAndMoveTheLastSeenTime() {
        // Written out of time order so the merge has to sort them.
        message("late", mapOf("sendTime" to Date(2_000)))
        message("early", mapOf("sendTime" to Date(1_000)))
        message("muted", mapOf("sendTime" to Date(3_000), "noNotification" to true))
        val convo = Conversation()
        convo.updateFromMap(mapOf("playerPaths" to listOf("players/ann", "players/bob"), "subject" to "Saturday",
            "lrt_bob" to Timestamp(Date(1_500)), "lrt_ann" to Timestamp(Date(2_500))))
        // Set to null so its value before the merge is known.
        convo.lastSeen = null

        assertTrue(merge(convo))
        assertEquals(listOf("early", "late", "muted"), convo.items.map { it.message })
        // A message sent without notification does not count as new.
        assertEquals(Date(2_000), convo.lastSeen)
        // The member last read at 1500 ms, before lastSeen at 2000, needs a refresh; the one at
        // 2500 does not.
        assertTrue(convo.needsRefresh("players/bob"))
        assertFalse(convo.needsRefresh("players/ann"))
        assertEquals(2, convo.count)
        // Merging the same documents again changes nothing.
        assertFalse(merge(convo))
        // Still three: the same documents are not added twice.
        assertEquals(3, convo.items.size)
    }

    @Test
    fun aMessageWithoutSendTimeIsRebuiltOnEachMergeAndNeverMovesLastSeen() {
        message("pending", emptyMap())
        val convo = Conversation()
        convo.lastSeen = null
        assertTrue(merge(convo))
        assertTrue(convo.items.single().timeMissing)
        assertEquals(null, convo.lastSeen)
        // Unlike dated messages, this one reports a change again, yet it is replaced, not added.
        assertTrue(merge(convo))
        assertEquals(1, convo.items.size)
    }
}
