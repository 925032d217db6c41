package app.tournament

import app.model2.PlayerProfile

/**
 * A team randomization kept per event so it can be shown again or undone: the included players,
 * the builder's counts (opponent counts under coedMap), its teams and resting players, and the
 * screen's options.
 */
class RandomizerState {
    var players = ArrayList<PlayerProfile?>()
    var coedMap: MutableMap<String, MutableMap<String, Int>> = LinkedHashMap()
    var teamSize = 1
    var teams: List<TeamGroup> = ArrayList()
    var restCounts: MutableMap<String, Int> = LinkedHashMap()
    var restCount = 0
    var restingPlayers: List<PlayerProfile?> = ArrayList()
    var teamSizeOverride: Int? = null
    var coedCode = CoedMode.CoedOff.code
    var courtCount = 1
}
