package app.tournament

import android.os.Looper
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

// Tournament status dashboard (J54): starting generated pools shows their summary and, confirmed,
// moves the division to pool play; wrapping up finished pools sends their standings to finalize.
@RunWith(RobolectricTestRunner::class)
class TournamentStatusTest {
    /** One pool (id 7) of teams 1-4, each match won by the lower id, 21-15; [round] is the pool round in play. */
    private fun event(status: Long, round: Long): Event {
        val pairs = listOf(1 to 2, 1 to 3, 1 to 4, 2 to 3, 2 to 4, 3 to 4)
        val pool = mapOf("id" to 7L, "name" to "Pool A", "numCourts" to 2L, "teamEntryIds" to listOf(1L, 2L, 3L, 4L),
            "matches" to pairs.map { (a, b) -> mapOf("matchId" to "${a}v$b", "teamA" to mapOf("teamEntryIds" to listOf(a.toLong())),
                "teamB" to mapOf("teamEntryIds" to listOf(b.toLong())),
                "matchSets" to listOf(mapOf("teamScoreA" to 21L, "teamScoreB" to 15L))) })
        val tournament = mapOf("startTeamEntrySize" to 2L,
            "teamEntries" to (1..4).map { mapOf("teamId" to it.toLong(), "seedNumber" to it.toLong(), "teamName" to "T$it") },
            "poolPlays" to listOf(mapOf("id" to 3L, "name" to "Round 1", "teamSize" to 2L, "pools" to listOf(pool))),
            "currentPoolPlayRound" to round)
        val now = System.currentTimeMillis()
        return Event().apply {
            updateFromMap(mapOf("timestart" to Timestamp(Date(now - 3_600_000)), "timeend" to Timestamp(Date(now + 3_600_000)),
                "minPlayerCount" to 8L, "maxPlayerCount" to 16L, "gameType" to 0L, "genderType" to 0L, "gameLevel" to 0L,
                "public" to true, "tournamentStatus" to status, "tournamentData" to tournament))
            docPath = "games/g1"
        }
    }

    private fun open(game: Event): Pair<AppCompatActivity, TournamentStatusFragment> {
        FirebaseFunctions.clearCalls()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val screen = TournamentStatusFragment().apply { arguments = bundleOf("BV_GAME" to game) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return activity to screen
    }

    private fun confirm(activity: AppCompatActivity, tag: String): ConfirmDialog {
        val dialog = activity.supportFragmentManager.findFragmentByTag(tag) as ConfirmDialog
        dialog.confirmButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return dialog
    }

    @Test
    fun startPoolPlayAfterItsSummaryThenFinalizeWithTheStandings() {
        FirebaseAuth.getInstance().signInWithEmail("kai@example.com")
        SignInHelpers.userDocPath = "players/${FirebaseAuth.getInstance().currentUser!!.uid}"

        var (activity, screen) = open(event(1, 0))
        screen.startPoolButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val summary = (activity.supportFragmentManager.findFragmentByTag("tst_confirmsttartpp") as ConfirmDialog).messageLabel.text.toString()
        assertTrue(summary, summary.startsWith("Start pool play?\n\nROUND 1 SUMMARY\n\u2022 1 pool") && "\u2022 2 courts" in summary)
        confirm(activity, "tst_confirmsttartpp")
        var call = FirebaseFunctions.getCalls().single()
        assertEquals("tournaments-editDivision" to mapOf("playerPath" to SignInHelpers.userDocPath, "gamePath" to "games/g1",
            "tournamentStatus" to 2), call.name to call.data)

        open(event(2, 1)).let { activity = it.first; screen = it.second }
        screen.wrapUpPoolButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        confirm(activity, "wrap_up_pool")
        call = FirebaseFunctions.getCalls().single()
        assertEquals("tournaments-finalizePoolPlay" to mapOf("playerPath" to SignInHelpers.userDocPath, "gamePath" to "games/g1",
            "allPoolStandings" to mapOf("7" to listOf(1, 2, 3, 4))), call.name to call.data)
    }
}
