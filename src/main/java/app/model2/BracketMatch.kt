package app.model2

/** A bracket's match is a Match read the same way from its map. */
typealias BracketMatch = Match
