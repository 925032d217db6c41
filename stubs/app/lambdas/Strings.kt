// Stands in for minified helpers shared under one name: the wall-clock time and string joining.
package app.lambdas

object Strings {
    @JvmStatic
    fun currentTimeMillis(): Long = System.currentTimeMillis()

    @JvmStatic
    fun nowMillis(): Long = System.currentTimeMillis()

    @JvmStatic
    fun concat(vararg parts: Any?): String = parts.joinToString("")
}
