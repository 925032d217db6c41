package app.tournament

/** The match screen that lists a match's teams; a tapped team opens its players. */
typealias MatchTeamsFragment = MatchScoreFragment
