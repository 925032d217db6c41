package app.tournament

import android.os.Looper
import com.google.firebase.FirebaseApp
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.dispatch.SignInHelpers
import app.model2.Event
import app.model2.TeamEntry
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

// Team membership (J48): on the team members screen, removing a player asks first and then calls
// removePlayerFromTeam; "Add Team Member" picks an attendee and calls addPlayerToTeam.
@RunWith(RobolectricTestRunner::class)
class TeamMembershipTest {
    @Test
    fun removeAfterConfirmAndAddAPickedAttendee() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication()) // as the process start does (player photos)
        FirebaseAuth.getInstance().signInWithEmail("kai@example.com")
        SignInHelpers.userDocPath = "players/${FirebaseAuth.getInstance().currentUser!!.uid}"
        FirebaseFirestore.getInstance().document("players/p3").set(mapOf("name" to "Ola", "firstName" to "Ola"))
        val now = System.currentTimeMillis()
        val event = Event().apply {
            updateFromMap(mapOf("timestart" to Timestamp(Date(now + 86_400_000)), "timeend" to Timestamp(Date(now + 90_000_000)),
                "minPlayerCount" to 4L, "maxPlayerCount" to 16L, "gameType" to 0L, "genderType" to 0L, "gameLevel" to 0L,
                "public" to true, "attendeePaths" to mutableListOf("players/p3")))
            docPath = "games/g1"
        }
        val team = TeamEntry("players/p1", listOf("players/p1", "players/p2"), teamId = 5, teamName = "Sand")
        FirebaseFunctions.clearCalls()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val screen = TeamChangeDialogFragment().apply {
            arguments = bundleOf("BV_GAME" to event, "BV_TE" to team, "BV_PLIST" to PlayerGroup("Sand", team.players), "BV_TITLE" to "Team Members")
        }
        val fm = activity.supportFragmentManager
        fm.beginTransaction().add(android.R.id.content, screen).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        fm.setFragmentResult("changeTeamsDialog", bundleOf("removePlayer" to "players/p2"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<Any>(), FirebaseFunctions.getCalls())
        (fm.findFragmentByTag("tes_confirmremoveplyr") as ConfirmDialog).confirmButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        var call = FirebaseFunctions.getCalls().single()
        assertEquals("tournaments-removePlayerFromTeam" to mapOf("playerPath" to SignInHelpers.userDocPath, "gamePath" to "games/g1",
            "teamEntryId" to 5, "removePlayerPath" to "players/p2"), call.name to call.data)

        FirebaseFunctions.clearCalls()
        TeamEntryActions(screen, 1)()
        shadowOf(Looper.getMainLooper()).idle()
        val picker = fm.findFragmentByTag("ted_att") as ChoiceFragment
        assertEquals(listOf("na", "players/p3"), picker.itemIds)
        picker.selectIndex(1)
        picker.binding!!.emptyView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        call = FirebaseFunctions.getCalls().single()
        assertEquals("tournaments-addPlayerToTeam" to mapOf("playerPath" to SignInHelpers.userDocPath, "gamePath" to "games/g1",
            "teamEntryId" to 5, "addPlayerPath" to "players/p3"), call.name to call.data)
    }
}
