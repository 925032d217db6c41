// Stand-in for Firestore's internal assertion helper.
package app.dispatch

object Asserts {
    /** Throws an IllegalStateException with the message when the condition is false. */
    @JvmStatic
    fun hardAssert(condition: Boolean, message: String) {
        if (!condition) throw IllegalStateException("INTERNAL ASSERTION FAILED: $message")
    }
}
