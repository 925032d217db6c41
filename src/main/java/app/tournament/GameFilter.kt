package app.tournament

/** The tabs of the My Events list. */
enum class GameFilter { UPCOMING, RECENTS, TOURNAMENT_RESULTS }
