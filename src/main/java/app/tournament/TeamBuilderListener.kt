package app.tournament

import app.model2.PlayerProfile

/** Receives each randomization: the teams in match order (0 vs 1, 2 vs 3, ...) and the players on a break. */
interface TeamBuilderListener {
    fun showTeams(maxLen: Int, breaking: ArrayList<PlayerProfile?>, teams: MutableList<TeamGroup>)
}
