// Stands in for minified helpers shared under one name: the wall-clock time, string joining, and
// the end of a draw transform (the canvas restored and the saved size put back).
package app.lambdas

object Strings {
    @JvmStatic
    fun currentTimeMillis(): Long = System.currentTimeMillis()

    @JvmStatic
    fun nowMillis(): Long = System.currentTimeMillis()

    @JvmStatic
    fun concat(vararg parts: Any?): String = parts.joinToString("")

    @JvmStatic
    fun restoreSize(context: node.FrameDrawContext, size: Long) {
        context.getCanvas().restore()
        context.setSize(size)
    }
}
