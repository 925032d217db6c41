package app.tournament

/** The match of a randomizer result triple (match, index, label). */
typealias ParsedGroup = app.model2.Match
