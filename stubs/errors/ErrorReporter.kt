// Stand-in for Compose's renamed precondition helper: fail throws IllegalStateException with the
// message.
package errors

object ErrorReporter {
    @JvmStatic fun fail(message: String): Nothing = throw IllegalStateException(message)
}
