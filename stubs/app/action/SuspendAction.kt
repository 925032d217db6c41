// Stands in for a renamed payment-sheet piece under app.action: a step the sheet waits for (its
// closing) before the activity finishes.
package app.action

/** A step that suspends until it is done. */
fun interface SuspendAction {
    suspend fun await()
}
