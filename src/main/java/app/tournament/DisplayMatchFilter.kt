/*
 * Predicate that accepts a DatedPlayer whose player path equals the display player's path, for any
 * mode.
 */
package app.tournament

class DisplayMatchFilter(
    private val display: DatedPlayer,
    private val mode: Int
)
    : (DatedPlayer) -> Boolean {
    override fun invoke(m: DatedPlayer) = when (mode) {
        0 -> m.player.path == display.player.path
        else -> m.player.path == display.player.path
    }
}
