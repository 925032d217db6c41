package app.tournament

/** What a match-configuration dialog edits (argument BV_CFG_TYPE). */
enum class BracketConfigType { PoolPlay, Pool, BracketPlay, Match }

typealias MatchConfigType = BracketConfigType
