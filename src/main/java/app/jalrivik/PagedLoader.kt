package app.jalrivik

import androidx.recyclerview.widget.RecyclerView
import app.model2.PlayerProfile
import app.model2.TeamEntry
import app.tournament.ParticipantsSeedingFragment

/**
 * Loads the players of a seeding list's team entries a page at a time. entries maps a team's seed
 * number (as text) to its slot; a slot's players stay null until every player of the team has
 * been read, then the list is redrawn. With flag set, reaching the end of the list loads the next
 * page.
 */
class PagedLoader(val recyclerView: RecyclerView) {
    class TeamSlot {
        var players: List<PlayerProfile>? = null
    }

    var data: ParticipantsSeedingFragment? = null
    var flag = false
    val entries = LinkedHashMap<String, TeamSlot>()
    private var nextIndex = 0
    private val pageSize = 20

    init {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
                if (flag && !view.canScrollVertically(1)) loadNextPage()
            }
        })
    }

    fun loadNextPage() {
        val teams = data?.getFilteredParticipants() ?: return
        val end = minOf(nextIndex + pageSize, teams.size)
        for (i in nextIndex until end) load(teams[i])
        nextIndex = maxOf(nextIndex, end)
    }

    /** Starts over from the first row; teams already read keep their slots. */
    fun reset() {
        nextIndex = 0
        loadNextPage()
    }

    /** Reads every team again, from the first page. */
    fun refresh() {
        entries.clear()
        reset()
    }

    private fun load(team: TeamEntry) {
        val key = team.seedNumber.toString()
        if (entries.containsKey(key)) return
        val slot = TeamSlot()
        entries[key] = slot
        PlayerRepository.fetchPlayers(team.players) { players: List<PlayerProfile> ->
            slot.players = players
            // A team read in full has its registration: its row opens the team members (ClickDispatcher 29).
            data?.extras?.put(team.teamId.toString(), screens.TeamStatus(players))
            recyclerView.adapter?.notifyDataSetChanged()
        }
    }
}
