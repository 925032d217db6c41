/*
 * Suspend wrapper that applies its stored start and end through state.setRange.
 */
package app.compose.widgets

class SuspendDigitAction(
    val state: ErrorState,
    val start: Int,
    val end: Int,
) {
    suspend fun invoke() {
        state.setRange(start, end)
    }
}
