package app.tournament

import android.os.Looper
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import app.model2.PlayerProfile
import com.google.firebase.firestore.FirebaseFirestore
import com.kg.torvevik.AttendeePlayerView
import com.kg.torvevik.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.lang.ref.WeakReference

// Team randomizer (J29), from My Games → the event → menu Team Randomizer → Randomize!: the event's
// ten players on two courts make four teams of two, eight different players in random order (not
// the roster's), and Next Teams offers an Undo and rests two others; too few players for a match
// make one team. Back from a player's profile the randomizer still lists the ten players, not
// twenty.
@RunWith(RobolectricTestRunner::class)
class TeamRandomizerTest {
    private val started = mutableListOf<ActivityController<MainActivity>>()

    @After
    fun destroyStarted() {
        started.forEach { it.pause().stop().destroy() }
        MapPruner.map.clear() // the randomizer keeps each event's rounds for the next visit
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitFor(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < until) {
            idle()
            Thread.sleep(20)
        }
        assertTrue(done())
    }

    private fun openRandomizerWithTenPlayers(): TeamRandomizerFragment {
        val (activity, _) = openEventDetails(started) { me ->
            val db = FirebaseFirestore.getInstance()
            val paths = listOf(me) + (1..9).map { "players/p$it" }
            for (path in paths) {
                if (path != me) db.document(path).set(mapOf("username" to path.substringAfter('/'), "name" to path))
                db.document("games/g1/attendees/" + path.substringAfter('/')).set(mapOf("player" to path))
            }
            mapOf("attendeePaths" to paths, "maxPlayerCount" to 12L)
        }
        activity.tapEventMenu("Team Randomizer")
        val screen = activity.supportFragmentManager.primaryNavigationFragment as TeamRandomizerFragment
        waitFor { screen.players.size == 10 && screen.shuffleButton.isEnabled }
        return screen
    }

    @Test
    fun tenPlayersOnTwoCourtsMakeFourRandomTeamsOfTwo() {
        val screen = openRandomizerWithTenPlayers()
        val activity = screen.requireActivity() as MainActivity
        screen.verticalLayout.children.filterIsInstance<AttendeePlayerView>().first().performClick() // a player's profile
        idle()
        assertTrue(MainScreens.shown(activity) is ProfileFragment)
        activity.onBackPressed()
        waitFor { screen.view != null && screen.shuffleButton.isEnabled }
        assertEquals(10, screen.players.size) // coming back reads the roster anew, not on top of the old one
        val roster = screen.players.map { it!!.path }
        assertEquals("Randomize!", screen.shuffleButton.text.toString())
        screen.shuffleButton.performClick()
        waitFor { screen.teamBuilder?.currentMatchups?.isNotEmpty() == true }
        val teams = screen.teamBuilder!!.buildTeams().map { t -> t.players.map { it.path } }
        assertEquals(4, teams.size)
        assertTrue(teams.all { it.size == 2 })
        val playing = teams.flatten()
        assertEquals(8, playing.toSet().size)
        assertNotEquals(roster.filter { it in playing }, playing)
        assertFalse(screen.undoButton.isShown) // nothing to undo yet; Next Teams offers the undo
        screen.shuffleButton.performClick()
        com.kg.torvevik.ViewTaps.tapImage(screen.requireView(), "Undo")
        assertFalse(screen.undoButton.isShown)
    }

    @Test
    fun theSecondRoundRestsOthersThanTheFirst() {
        val screen = openRandomizerWithTenPlayers()
        val roster = screen.players.map { it!!.path }.toSet()
        fun resting() = roster - screen.teamBuilder!!.buildTeams().flatMap { t -> t.players.map { it.path } }.toSet()
        screen.shuffleButton.performClick()
        waitFor { screen.teamBuilder?.currentMatchups?.isNotEmpty() == true && screen.shuffleButton.isEnabled }
        val firstTeams = screen.teamBuilder!!.currentMatchups
        val firstResting = resting()
        assertEquals(2, firstResting.size)
        screen.shuffleButton.performClick() // Next Teams
        waitFor { screen.teamBuilder!!.currentMatchups !== firstTeams && screen.shuffleButton.isEnabled }
        assertEquals(emptySet<String>(), firstResting intersect resting())
    }

    private class Teams : TeamBuilderListener {
        var teams: List<TeamGroup>? = null
        override fun showTeams(maxLen: Int, breaking: ArrayList<PlayerProfile?>, teams: MutableList<TeamGroup>) {
            this.teams = teams
        }
    }

    @Test
    fun fewerPlayersThanAMatchNeedsMakeOneTeam() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val players = (1..3).map { n -> PlayerProfile().apply { setPath("players/p$n") } }
        // Built as TeamRandomizerFragment.createTeamBuilder builds it: teams of two on one court.
        val builder = TeamRandomizer(activity, null, emptyList(), 2, 1, false, CoedMode.CoedOff, false, 2)
        builder.addPlayers(players)
        val listener = Teams()
        builder.listenerRef = WeakReference(listener)
        builder.prepareAndStart()
        waitFor { listener.teams != null }
        assertNotNull(listener.teams)
        assertEquals(setOf("players/p1", "players/p2", "players/p3"), listener.teams!!.single().players.map { it.path }.toSet())
    }
}
