package app.tournament

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.dispatch.SignInHelpers
import app.model2.Event
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.functions.FirebaseFunctions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Date

// Team sign-up with payment (J47): the sign-up dialog asks for a payment intent with the school's
// team names; an answer without the Stripe values shows an error and never reports a paid sign-up.
@RunWith(RobolectricTestRunner::class)
class TeamSignUpPaymentTest {
    @Test
    fun checkoutRequestsAnIntentAndAnUnpaidAnswerStaysUnsignedUp() {
        FirebaseAuth.getInstance().signInWithEmail("kai@example.com")
        SignInHelpers.userDocPath = "players/${FirebaseAuth.getInstance().currentUser!!.uid}"
        val now = System.currentTimeMillis()
        val event = Event().apply {
            updateFromMap(mapOf("timestart" to Timestamp(Date(now + 86_400_000)), "timeend" to Timestamp(Date(now + 90_000_000)),
                "minPlayerCount" to 8L, "maxPlayerCount" to 32L, "gameType" to 0L, "genderType" to 0L, "gameLevel" to 0L,
                "public" to true, "teamEntryFee" to 2500L))
            docPath = "games/g1"
        }
        FirebaseFunctions.clearCalls()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var signedUp = false
        activity.supportFragmentManager.setFragmentResultListener("signupteamdialog", activity) { _, _ -> signedUp = true }
        val dialog = PaymentSheetFragment().apply { arguments = bundleOf("BV_GAME" to event, "BV_DID" to 2) }
        dialog.show(activity.supportFragmentManager, "signup")
        shadowOf(Looper.getMainLooper()).idle()

        val b = dialog.binding!!
        (b.firstView as Button).performClick()
        dialog.nameFields.single().setText(" Berg / Lie ")
        (b.thirdView as EditText).setText("north high")
        dialog.confirmButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val call = FirebaseFunctions.getCalls().single()
        assertEquals("payments-createSignUpsPaymentIntent", call.name)
        assertEquals(mapOf("playerPath" to SignInHelpers.userDocPath, "gamePath" to "games/g1",
            "teamNames" to listOf("NORTH HIGH Berg / Lie"), "divisionId" to 2), call.data)
        assertEquals(View.VISIBLE, dialog.errorMsgCoverView.visibility)
        assertEquals("Unable to configure payment intent.", dialog.errorLabel.text.toString())
        assertTrue(dialog.confirmButton.isEnabled)
        assertFalse(signedUp)
    }
}
