package app.format

/** Small number-and-text helpers of the bracket drawing. */
object StringFormatter {
    /**
     * Left edge of a match box's team rows: the box's [x] plus the inner margin and one line
     * thickness (the rows' width leaves the same on the left).
     */
    fun boxEdge(matchWidth: Int, x: Int, innerMargin: Int, lineThickness: Int): Int = x + innerMargin + lineThickness

    /** [prefix] followed by [number], e.g. 3 and "MATCH " give "MATCH 3". */
    fun labelWithNumber(number: Int, prefix: String): String = prefix + number
}
