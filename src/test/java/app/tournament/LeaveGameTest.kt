package app.tournament

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.dispatch.SignInHelpers
import app.model2.Event
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.functions.FirebaseFunctions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Date

// Leave an event (J22): the confirm button calls leaveGame with the event, the player and the
// invitee flag; an event that has started, or no signed-in player, shows an error and calls nothing.
@RunWith(RobolectricTestRunner::class)
class LeaveGameTest {
    private fun leave(startsInMs: Long, signedIn: Boolean): LeaveGameDialogFragment {
        val now = System.currentTimeMillis()
        val event = Event().apply {
            updateFromMap(mapOf("timestart" to Timestamp(Date(now + startsInMs)), "timeend" to Timestamp(Date(now + startsInMs + 3_600_000)),
                "minPlayerCount" to 4L, "maxPlayerCount" to 8L, "gameType" to 0L, "genderType" to 0L, "gameLevel" to 0L, "public" to true))
            docPath = "games/g1"
        }
        FirebaseAuth.getInstance().signOut()
        SignInHelpers.userDocPath = null
        if (signedIn) {
            FirebaseAuth.getInstance().signInWithEmail("kai@example.com")
            SignInHelpers.userDocPath = "players/${FirebaseAuth.getInstance().currentUser!!.uid}"
        }
        FirebaseFunctions.clearCalls()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = LeaveGameDialogFragment().apply { arguments = bundleOf("BV_GAME" to event) }
        dialog.show(activity.supportFragmentManager, "leave")
        shadowOf(Looper.getMainLooper()).idle()
        dialog.confirmButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return dialog
    }

    @Test
    fun confirmCallsLeaveGameForTheSignedInPlayer() {
        leave(86_400_000, signedIn = true)
        val call = FirebaseFunctions.getCalls().single()
        assertEquals("leaveGame", call.name)
        assertEquals(mapOf("gamePath" to "games/g1", "playerPath" to SignInHelpers.userDocPath, "toInvitee" to false), call.data)
    }

    @Test
    fun startedEventOrNoPlayerShowsAnErrorAndCallsNothing() {
        for ((startsIn, signedIn, message) in listOf(Triple(-60_000L, true, "Event has already started."),
                Triple(86_400_000L, false, "Unable to verify account."))) {
            val dialog = leave(startsIn, signedIn)
            val error = dialog.binding!!.secondaryView as TextView
            assertEquals(message, error.text.toString())
            assertEquals(View.INVISIBLE, dialog.confirmButton.visibility)
            assertTrue(FirebaseFunctions.getCalls().isEmpty())
        }
    }
}
