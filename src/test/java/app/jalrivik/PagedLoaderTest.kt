package app.jalrivik

import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import app.model2.Gender
import app.model2.TeamEntry
import app.tournament.ParticipantsSeedingFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Seeding list (J46): the teams' players are read a page of 20 teams at a time, only the teams the
// screen's gender filter keeps, each slot keyed by the team's seed.
@RunWith(RobolectricTestRunner::class)
class PagedLoaderTest {
    @Test
    fun pagesOfTwentyFilteredTeamsKeyedBySeedAndRefreshStartsOver() {
        val screen = ParticipantsSeedingFragment()
        screen.participants = (1..50).map { TeamEntry("c$it", emptyList(), seedNumber = it, teamId = it, isMale = it % 2 == 0) }.toMutableList()
        screen.gender = Gender.MENS
        val loader = PagedLoader(RecyclerView(RuntimeEnvironment.getApplication()))
        loader.data = screen
        loader.loadNextPage()
        assertEquals((2..40 step 2).map { it.toString() }, loader.entries.keys.toList())
        assertTrue(loader.entries.values.all { it.players == emptyList<Any>() })
        loader.loadNextPage()
        loader.loadNextPage()
        assertEquals(25, loader.entries.size)
        loader.refresh()
        assertEquals(20, loader.entries.size)
    }
}
