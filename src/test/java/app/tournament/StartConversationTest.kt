/*
 * Signs in, seeds three players who are each a connection of the signed-in player, and creates a
 * conversation from the DMs tab. New starts SelectConversationMembersActivity. Two rows are tapped
 * by name in its invite presenter's list. Done brings up the title fragment tagged
 * "convo_title_frag", and its create button sends one createConversation call. The test checks
 * that call's exact data.
 */
package app.tournament

import app.jalrivik.PlayerViewHolder
import app.tournament.MainScreens.idle
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import com.kg.torvevik.R
import com.kg.torvevik.ui.SelectConversationMembersActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

// Start a conversation (J32): the DMs tab's New opens the member picker; two tapped connections and
// Done ask for a subject, and the subject with both players goes to conversations-createConversation.
@RunWith(RobolectricTestRunner::class)
class StartConversationTest {
    @Test
    fun twoPickedPlayersAndASubjectCreateTheConversation() {
        // signIn returns the signed-in player's document path, which the payload carries as
        // playerPath.
        val me = MainScreens.signIn()
        val db = FirebaseFirestore.getInstance()
        for ((id, name) in listOf("ann" to "Ann Lee", "bob" to "Bob Sand", "cal" to "Cal Ray")) {
            db.document("players/$id").set(mapOf("name" to name, "username" to id))
            // The connection documents under the player's own path make these players show up in
            // the member picker.
            db.document("$me/connections/$id").set(mapOf("lastConnectTime" to Timestamp(Date())))
        }
        val controller = MainScreens.start()
        val activity = controller.get()
        val inbox = MainScreens.openDms(activity)
        MainScreens.tapMenu(activity, "New")

        val select = MainScreens.started(activity, SelectConversationMembersActivity::class.java)
        val picker = (select.supportFragmentManager.primaryNavigationFragment as NewConversationFragment2).invitePresenter!!
        // Only two of the three are tapped, so the third player must not appear in the payload.
        for (name in listOf("Ann Lee", "Bob Sand")) {
            (MainScreens.rowWith(picker.recyclerView, name) as PlayerViewHolder).itemView.performClick()
        }
        MainScreens.tapMenu(select, "Done")
        val title = select.supportFragmentManager.findFragmentByTag("convo_title_frag") as NewConversationFragment
        title.listNameInput.setText("Sunday crew")
        title.createButton.performClick()
        // Runs the posted work, so the call is recorded before it is read.
        idle()
        val call = FirebaseFunctions.getCalls().single()
        assertEquals("conversations-createConversation", call.name)
        // The picked paths are listed in the order they were tapped, and the subject is sent as
        // typed.
        assertEquals(mapOf("playerPath" to me, "playerPaths" to listOf("players/ann", "players/bob"), "subject" to "Sunday crew"), call.data)
        controller.pause().stop().destroy()
    }
}
