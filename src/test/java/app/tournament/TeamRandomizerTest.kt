package app.tournament

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.model2.PlayerProfile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.ref.WeakReference

// Team randomizer (J29): players become teams of the team size, one team per selection the
// randomizer picks; too few players for a match make one team.
@RunWith(RobolectricTestRunner::class)
class TeamRandomizerTest {
    private class Teams : TeamBuilderListener {
        var teams: List<TeamGroup>? = null
        override fun showTeams(maxLen: Int, breaking: ArrayList<PlayerProfile?>, teams: MutableList<TeamGroup>) {
            this.teams = teams
        }
    }

    /** Built as TeamRandomizerFragment.createTeamBuilder builds it: teams of two on [courts] courts. */
    private fun randomize(count: Int, courts: Int): List<List<String>> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val players = (1..count).map { n -> PlayerProfile().apply { setPath("players/p$n") } }
        val builder = TeamRandomizer(activity, null, emptyList(), 2, courts, false, CoedMode.CoedOff, false, 2)
        builder.addPlayers(players)
        val listener = Teams()
        builder.listenerRef = WeakReference(listener)
        builder.prepareAndStart()
        val until = System.currentTimeMillis() + 20_000
        while (listener.teams == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertNotNull(listener.teams)
        return listener.teams!!.map { t -> t.players.map { it.path } }
    }

    @Test
    fun eightPlayersOnTwoCourtsMakeFourTeamsOfTwoWithEveryPlayerOnce() {
        val teams = randomize(8, 2)
        assertEquals(4, teams.size)
        assertTrue(teams.all { it.size == 2 })
        assertEquals((1..8).map { "players/p$it" }.toSet(), teams.flatten().toSet())
    }

    @Test
    fun fewerPlayersThanAMatchNeedsMakeOneTeam() {
        val teams = randomize(3, 1)
        assertEquals(1, teams.size)
        assertEquals(setOf("players/p1", "players/p2", "players/p3"), teams.single().toSet())
    }
}
