// Stand-in for Compose's Rect as the bring-into-view code uses it: its edges, and translate by a
// packed offset (x in the high and y in the low 32 bits, as floats).
package app.geometry

data class Tag(val left: Float, val top: Float, val right: Float, val bottom: Float) {
    fun translate(offset: Long): Tag {
        val x = java.lang.Float.intBitsToFloat((offset ushr 32).toInt())
        val y = java.lang.Float.intBitsToFloat(offset.toInt())
        return Tag(left + x, top + y, right + x, bottom + y)
    }
}
