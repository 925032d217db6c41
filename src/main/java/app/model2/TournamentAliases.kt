package app.model2

/** A pool play stage of a tournament: a Stage. */
typealias PoolPlayConfig = Stage

/** A division of an event: an EventDivision. */
typealias Division = EventDivision

/** Orders standings, matches or pools by a listed id order: a StandingsComparator. */
typealias OrderLookup = StandingsComparator

/** Orders pools by a listed id order: a StandingsComparator. */
typealias IdOrderSelector = StandingsComparator

/** A nearby lesson or league as the explore list shows it: an EventInfo. */
typealias LessonPlace = EventInfo
