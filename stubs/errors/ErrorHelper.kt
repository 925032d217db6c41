// Stands in for the renamed androidx.collection throw helper.
package errors

object ErrorHelper {
    fun illegalState(message: String): Nothing = throw IllegalStateException(message)
}
