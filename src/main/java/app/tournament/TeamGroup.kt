package app.tournament

import app.model2.PlayerProfile

/** One team of the team randomizer, as its players. */
class TeamGroup(val players: List<PlayerProfile>)
