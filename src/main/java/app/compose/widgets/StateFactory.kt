/*
 * Creates a fresh ErrorState from the stored start and end on each call.
 */
package app.compose.widgets

class StateFactory(
    val start: Int,
    val end: Int,
) : Function0<ErrorState> {
    override fun invoke(): ErrorState =
        ErrorState(
            start,
            end,
        )
}
