package app.tournament

import android.os.Looper
import android.widget.AutoCompleteTextView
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
import app.model2.newGameDialog
import java.util.Date

// Bracket setup, seeding and generation (J51): the bracket seeding screen opened as the status
// screen opens it sends the top seeds, as many as the bracket holds, to generateBrackets; the
// bracket setup's Continue saves the bracket play with the source pool play picked.
@RunWith(RobolectricTestRunner::class)
class BracketGenerationTest {
    @Test
    fun generateBracketsSendsTheTopSeedsTheBracketHolds() {
        FirebaseAuth.getInstance().signInWithEmail("kai@example.com")
        SignInHelpers.userDocPath = "players/${FirebaseAuth.getInstance().currentUser!!.uid}"
        val tournament = mapOf("startTeamEntrySize" to 2L,
            "teamEntries" to listOf(3, 1, 6, 2, 5, 4).map { mapOf("teamId" to (10 + it).toLong(), "seedNumber" to it.toLong(), "teamName" to "T$it") },
            "bracketPlays" to listOf(mapOf("id" to 1L, "bracketName" to "Gold", "teamSize" to 2L, "numTeams" to 4L)))
        val now = System.currentTimeMillis()
        val event = Event().apply {
            updateFromMap(mapOf("timestart" to Timestamp(Date(now + 86_400_000)), "timeend" to Timestamp(Date(now + 90_000_000)),
                "minPlayerCount" to 8L, "maxPlayerCount" to 16L, "gameType" to 0L, "genderType" to 0L, "gameLevel" to 0L,
                "public" to true, "tournamentData" to tournament))
            docPath = "games/g1"
        }
        FirebaseFunctions.clearCalls()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val play = event.getDivision(null)!!.findBracketPlay(1)!!
        val screen = BracketSeedingFragment().apply {
            arguments = bundleOf("BV_GAME" to event, "BV_DID" to null, "BV_BRCKT" to play, "BV_SEED_EDIT_TYPE" to EditType.FullEdit.code)
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Generate Brackets", screen.getSaveButton().text.toString())

        screen.getSaveButton().performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val call = FirebaseFunctions.getCalls().single()
        assertEquals("tournaments-generateBrackets" to mapOf("playerPath" to SignInHelpers.userDocPath, "gamePath" to "games/g1",
            "seedingList" to listOf(11, 12, 13, 14), "bracketPlayId" to 1), call.name to call.data)
    }

    @Test
    fun continueSavesTheBracketPlayWithThePickedSourcePoolPlay() {
        FirebaseAuth.getInstance().signInWithEmail("kai@example.com")
        SignInHelpers.userDocPath = "players/${FirebaseAuth.getInstance().currentUser!!.uid}"
        val tournament = mapOf("startTeamEntrySize" to 2L,
            "poolPlays" to listOf(mapOf("id" to 3L, "name" to "Round 1A", "teamSize" to 2L), mapOf("id" to 4L, "name" to "Round 1B", "teamSize" to 2L)),
            "bracketPlays" to listOf(mapOf("id" to 1L, "bracketName" to "Gold", "teamSize" to 2L, "numTeams" to 4L, "sourcePoolPlayId" to 3L, "doubleElim" to true)))
        val now = System.currentTimeMillis()
        val event = Event().apply {
            updateFromMap(mapOf("timestart" to Timestamp(Date(now + 86_400_000)), "timeend" to Timestamp(Date(now + 90_000_000)),
                "minPlayerCount" to 8L, "maxPlayerCount" to 16L, "gameType" to 0L, "genderType" to 0L, "gameLevel" to 0L,
                "public" to true, "tournamentData" to tournament))
            docPath = "games/g1"
        }
        FirebaseFunctions.clearCalls()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val screen = newGameDialog(event, null, 1)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val source = screen.binding.selectSourcePoolPlayButton.editText as AutoCompleteTextView
        assertEquals("Round 1A", source.text.toString())
        source.onItemClickListener.onItemClick(null, null, 1, 0)
        screen.binding.continueButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val call = FirebaseFunctions.getCalls().single()
        assertEquals("tournaments-editBracketPlay", call.name)
        assertEquals(mapOf("gamePath" to "games/g1", "bracketPlayId" to 1, "bracketName" to "Gold", "numTeams" to 4, "doubleElim" to true,
            "sourcePoolPlayId" to 4), (call.data as Map<*, *>).filterKeys { it in listOf("gamePath", "bracketPlayId", "bracketName", "numTeams", "doubleElim", "sourcePoolPlayId") })
    }
}
