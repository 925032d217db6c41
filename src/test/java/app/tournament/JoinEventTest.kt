package app.tournament

import android.os.Bundle
import android.os.Looper
import android.view.View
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

// Join or RSVP to an event (J21): Join sends joinGame with the form's choices and hands the event
// screen "modified"; an event with a fee asks for a payment intent first and, unpaid, never joins.
@RunWith(RobolectricTestRunner::class)
class JoinEventTest {
    private var result: Bundle? = null

    private fun join(fee: Long?): JoinGameDialog {
        val now = System.currentTimeMillis()
        val event = Event().apply {
            updateFromMap(mapOf("timestart" to Timestamp(Date(now + 86_400_000)), "timeend" to Timestamp(Date(now + 90_000_000)),
                "minPlayerCount" to 4L, "maxPlayerCount" to 8L, "gameType" to 0L, "genderType" to 0L, "gameLevel" to 0L,
                "public" to true, "teamEntryFee" to fee))
            docPath = "games/g1"
        }
        FirebaseAuth.getInstance().signInWithEmail("kai@example.com")
        SignInHelpers.userDocPath = "players/kai"
        FirebaseFunctions.clearCalls()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.setFragmentResultListener("gameModificationDialog", activity) { _, b -> result = b }
        val dialog = JoinGameDialog().apply { arguments = bundleOf("BV_GAME" to event) }
        dialog.show(activity.supportFragmentManager, "gd_join")
        shadowOf(Looper.getMainLooper()).idle()
        dialog.binding!!.firstChip.isChecked = true
        dialog.getPlusOnesStepper().setValue(1)
        dialog.joinButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return dialog
    }

    @Test
    fun joinSendsTheRsvpAndTellsTheEventScreen() {
        join(null)
        val call = FirebaseFunctions.getCalls().single()
        assertEquals("joinGame", call.name)
        val data = call.data as Map<*, *>
        assertEquals("games/g1", data["gamePath"])
        assertEquals("players/kai", data["playerPath"])
        assertEquals(true, data["isPlaying"])
        assertEquals(1, data["plusOnes"])
        assertEquals(1, data["ball"])
        assertEquals(true, result!!.getBoolean("modified"))
    }

    @Test
    fun aFeeAsksForAPaymentIntentAndUnpaidNeverJoins() {
        val dialog = join(1500)
        assertEquals(listOf("payments-createPaymentIntent"), FirebaseFunctions.getCalls().map { it.name })
        assertEquals("Failed to create payment intent. Please try again.", dialog.binding!!.statusText.text.toString())
        assertEquals(View.VISIBLE, dialog.binding!!.statusText.visibility)
        assertTrue(result == null)
    }
}
