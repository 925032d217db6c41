package app.tournament

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.dispatch.SignInHelpers
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.functions.FirebaseFunctions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Start a conversation (J32): with several players picked, the subject from the title dialog and
// the players go to conversations-createConversation; without players nothing is created.
@RunWith(RobolectricTestRunner::class)
class StartConversationTest {
    private fun titleAnswered(players: ArrayList<String>?): AppCompatActivity {
        FirebaseAuth.getInstance().signInWithEmail("kai@example.com")
        SignInHelpers.userDocPath = "players/kai"
        FirebaseFunctions.clearCalls()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val picker = NewConversationFragment2()
        activity.supportFragmentManager.beginTransaction().add(picker, "picker").commitNow()
        picker.selectedPlayers = players
        activity.supportFragmentManager.setFragmentResult("simpleTitleEditDialog", bundleOf("nameVal" to "Sunday crew"))
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun theTitleDialogsAnswerCreatesTheGroupConversation() {
        titleAnswered(arrayListOf("players/ann", "players/bob"))
        val call = FirebaseFunctions.getCalls().single()
        assertEquals("conversations-createConversation", call.name)
        assertEquals(mapOf("playerPath" to "players/kai", "playerPaths" to listOf("players/ann", "players/bob"), "subject" to "Sunday crew"), call.data)
    }

    @Test
    fun noPlayersFinishesWithoutAConversation() {
        val activity = titleAnswered(null)
        assertTrue(activity.isFinishing)
        assertTrue(FirebaseFunctions.getCalls().isEmpty())
    }
}
