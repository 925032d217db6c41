package app.tournament

/** A pixel position in the drawn bracket. */
data class Point(val x: Int, val y: Int)

/** A pixel size in the drawn bracket. */
data class Dimensions(val width: Int, val height: Int)

/** The area a bracket (or one match of it) is drawn in; lines run from its right edge. */
data class BracketBox(val x: Int, val y: Int, val width: Int, val height: Int) {
    constructor(origin: Point, size: Dimensions) : this(origin.x, origin.y, size.width, size.height)

    /** Right edge, where the line to the next round starts. */
    val externalX: Int get() = x + width
    val length: Int get() = height
    val midY: Int get() = y + height / 2

    fun right(): Int = x + width
    /** The middle line, where the upper half ends and the lower half starts. */
    fun bottom(): Int = midY
}
