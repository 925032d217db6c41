// Stands in for a renamed precondition helper.
package checks

object Checks {
    fun <T> requireNonNull(value: T?, message: String): T = value ?: throw NullPointerException(message)
}
