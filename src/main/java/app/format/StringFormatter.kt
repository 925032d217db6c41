package app.format

/** Small number-and-text helpers of the bracket drawing, and the one-entry request map. */
object StringFormatter {
    /**
     * Left edge of a match box's team rows: the box's [x] plus the inner margin, 0.081 of [matchWidth]
     * and one line thickness (what the rows' width leaves), so the frame ends at the column's right.
     */
    fun boxEdge(matchWidth: Int, x: Int, innerMargin: Int, lineThickness: Int): Int =
        x + innerMargin + (matchWidth * 0.081).toInt() + lineThickness

    /** [prefix] followed by [number], e.g. 3 and "MATCH " give "MATCH 3". */
    fun labelWithNumber(number: Int, prefix: String): String = prefix + number

    /** A callable's request data holding one value, e.g. param("gamePath", path). */
    fun param(key: String, value: Any?): Map<String, Any?> = mapOf(key to value)
}
