package app.tournament

import androidx.fragment.app.Q_2
import app.jalrivik.MatchupRandomizer
import app.jalrivik.TeamSlotListener
import app.model2.Event
import app.model2.PlayerProfile
import app.model2.TeamEntry
import app.model2.TeamList
import java.lang.ref.WeakReference

/**
 * The team randomizer's builder: a MatchupRandomizer whose entries are single players. Each
 * player added becomes one entry (its teamId the order in which it was added); every selection of
 * a result is one team, and the result reaches the listener as teams of players and the players
 * on a break.
 */
class TeamRandomizer(
    host: Q_2?,
    tournament: Event?,
    entries: List<TeamEntry>,
    teamSize: Int,
    groupSize: Int,
    coedEnabled: Boolean,
    coedMode: CoedMode,
    allowResting: Boolean,
    matchesPerTeam: Int
) : MatchupRandomizer(
    host, tournament, entries, teamSize, groupSize, coedEnabled, coedMode, allowResting, matchesPerTeam
), TeamSlotListener {
    /** Entry of each added player, by player path. */
    var playerEntries: LinkedHashMap<String, TeamEntry>? = null
    /** Player of each entry, by entry id. */
    var entryCache: LinkedHashMap<Int, PlayerProfile>? = null
    var selfRef: WeakReference<TeamRandomizer>? = null
    var listenerRef: WeakReference<TeamBuilderListener>? = null

    init {
        callbackRef = WeakReference(this)
    }

    /** Gender of each entry by entry id (true for male); entries without one are left out. */
    var coedById: MutableMap<String, Boolean?>
        get() = LinkedHashMap<String, Boolean?>(genderByEntry)
        set(value) {
            val known = LinkedHashMap<String, Boolean>()
            for ((id, male) in value) if (male != null) known[id] = male
            genderByEntry = known
        }

    /** The current teams, one selection each. */
    var teams: List<TeamList>
        get() = currentMatchups
        set(value) {
            currentMatchups = value
        }

    /** The highest rest count of any entry. */
    var restCount: Int
        get() = maxRestCount
        set(value) {
            maxRestCount = value
        }

    /** The players of the resting entries. */
    fun getRestingPlayers(): ArrayList<PlayerProfile?> =
        ArrayList(restingEntries.map { entryCache?.get(it.teamId) })

    /**
     * Gives each player not seen before an entry and adds it to the players randomized; players
     * already added keep theirs.
     */
    fun addPlayers(players: List<PlayerProfile?>) {
        val entries = playerEntries ?: LinkedHashMap<String, TeamEntry>().also { playerEntries = it }
        val cache = entryCache ?: LinkedHashMap<Int, PlayerProfile>().also { entryCache = it }
        val added = ArrayList<TeamEntry>()
        for (player in players) {
            if (player == null || entries.containsKey(player.path)) continue
            val entry = TeamEntry(player.path, listOf(player.path), teamId = entries.size)
            entries[player.path] = entry
            cache[entry.teamId] = player
            added.add(entry)
        }
        randomizingPlayers = randomizingPlayers + added
    }

    /** The players to randomize from now on, in this order. */
    fun setPlayers(players: List<PlayerProfile?>) {
        addPlayers(players)
        randomizingPlayers = players.mapNotNull { player -> player?.let { playerEntries?.get(it.path) } }
    }

    fun buildTeams(): ArrayList<TeamGroup> =
        ArrayList(currentMatchups.map { team -> TeamGroup(team.teamEntryIds.mapNotNull { entryCache?.get(it) }) })

    override fun onTeamMessage(teamId: Int, message: String?) {
        // Sent only when resting is allowed, which the team randomizer never asks for.
    }

    override fun onTeamSlotsChanged(insertIndex: Int, teamSlots: ArrayList<*>?, teamEntriesLeft: List<*>?) {
        listenerRef?.get()?.showTeams(insertIndex, getRestingPlayers(), buildTeams())
    }

    override fun setLoading(loading: Boolean) {
        (listenerRef?.get() as? TeamRandomizerFragment)?.setLoading(loading)
    }
}
