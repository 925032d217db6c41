package app.tournament

import android.os.Looper
import android.widget.Button
import android.widget.Switch
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.dispatch.SignInHelpers
import app.model2.Event
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.functions.FirebaseFunctions
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Date

// Tournament mode and divisions (J45): the setup screen's Enable hands its choices to the event
// screen, which calls turnOnTournamentMode; the event menu's TEST copy calls createTestEvent and
// its Add Division dialog calls addDivision with the name typed.
@RunWith(RobolectricTestRunner::class)
class TournamentModeTest {
    @Test
    fun enableTurnsOnTournamentModeAndTheMenuCreatesATestCopyAndAddsADivision() {
        FirebaseAuth.getInstance().signInWithEmail("kai@example.com")
        SignInHelpers.userDocPath = "players/${FirebaseAuth.getInstance().currentUser!!.uid}"
        val now = System.currentTimeMillis()
        val event = Event().apply {
            updateFromMap(mapOf("timestart" to Timestamp(Date(now + 86_400_000)), "timeend" to Timestamp(Date(now + 90_000_000)),
                "minPlayerCount" to 16L, "maxPlayerCount" to 32L, "gameType" to 0L, "genderType" to 0L, "gameLevel" to 0L, "public" to true))
            docPath = "games/g1"
        }
        FirebaseFunctions.clearCalls()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val details = EventDetailsFragment().apply { arguments = bundleOf("BV_GAME" to event) }
        val setup = TournamentSetupFragment().apply { arguments = bundleOf("BV_GAME" to event) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, details).commitNow()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, setup).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        setup.poolPlaySwitch.isChecked = true
        (setup.binding!!.subtitleText as Button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val size = event.gameType.playersPerTeam()
        assertEquals("tournaments-turnOnTournamentMode", FirebaseFunctions.getCalls().single().name)
        assertEquals(mapOf("playerPath" to SignInHelpers.userDocPath, "gamePath" to "games/g1", "specifiedTeamEntrySize" to size,
            "adminFormsTeams" to false, "poolPlay" to true, "bracketPlay" to false), FirebaseFunctions.getCalls().single().data)

        FirebaseFunctions.clearCalls()
        GameActionLambda(details, 6)()
        shadowOf(Looper.getMainLooper()).idle()
        val call = FirebaseFunctions.getCalls().single()
        assertEquals("tournaments-createTestEvent" to mapOf("playerPath" to SignInHelpers.userDocPath, "gamePath" to "games/g1"), call.name to call.data)

        FirebaseFunctions.clearCalls()
        GameActionLambda(details, 5)()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("gd_add_division_name") as AddDivisionDialogFragment
        dialog.inputField.setText(" Women ")
        dialog.createButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val add = FirebaseFunctions.getCalls().single()
        assertEquals("tournaments-addDivision" to mapOf("playerPath" to SignInHelpers.userDocPath, "gamePath" to "games/g1",
            "newDivisionName" to "Women"), add.name to add.data)
    }
}
