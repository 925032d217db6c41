package app.tournament

/**
 * The "View All" / "View Less" button under a pool's matches (kind 0): flips between the first
 * five matches and all of them (the fragment's hasEdits flag, cleared again when edits are
 * discarded or the filter changes) and redraws the table.
 */
class SeeAllMatchesAction(
    private val fragment: PoolMatchesFragment,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : () -> Unit {
    override fun invoke() {
        fragment.hasEdits = !fragment.hasEdits
        fragment.refreshTable()
    }
}
