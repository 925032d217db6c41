package app.model2

/** The scoring settings of one set: a DivisionSettings. */
typealias MatchSet = DivisionSettings

/** The scoring settings of a match's sets: a DivisionSettings. */
typealias MatchSetConfig = DivisionSettings

/** One side of a match by team entry ids: a TeamSelection. */
typealias TeamList = TeamSelection

/** The score of one set: a MatchScore. */
typealias MatchResult = MatchScore

/** A picked location: a Place2. */
typealias Place = Place2
