// Stands in for the renamed precondition helper the lowered tree throws through.
package app.failures

object Failures {
    @JvmStatic
    fun throwIllegalArgument(message: String): Nothing = throw IllegalArgumentException(message)
}
