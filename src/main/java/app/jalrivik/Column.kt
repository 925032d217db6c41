package app.jalrivik

/** A stat column of a standings table. */
enum class Column {
    WINS,
    LOSSES,
    TOTAL_DIFF,
    TIEBREAKER,
    TOTAL_PTS
}
