package app.tournament

/**
 * Maps a menu index to a sort type. Indexes 0 to 8 each pick one type, and any other value,
 * negative ones included, falls back to TOTAL_DIFFERENTIAL.
 */
class TiebreakerLambda(
    private val owner: SeedingFragment,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        when (index) {
            0 -> {
                SeedingFragment.Companion.requestSortType(owner, SortType.TOTAL_POINTS)
            }
            1 -> {
                SeedingFragment.Companion.requestSortType(owner, SortType.POOL_ORDER_SNAKING)
            }
            2 -> {
                SeedingFragment.Companion.requestSortType(owner, SortType.POOL_ORDER)
            }
            3 -> {
                SeedingFragment.Companion.requestSortType(owner, SortType.REVERSE_POOL_ORDER)
            }
            4 -> {
                SeedingFragment.Companion.requestSortType(owner, SortType.ORIGINAL_SEED)
            }
            5 -> {
                SeedingFragment.Companion.requestSortType(owner, SortType.RANKED_POOLS)
            }
            6 -> {
                SeedingFragment.Companion.requestSortType(owner, SortType.SEPARATE_POOLS)
            }
            7 -> {
                SeedingFragment.Companion.requestSortType(owner, SortType.RECORD_THEN_TOTAL_DIFF)
            }
            8 -> {
                SeedingFragment.Companion.requestSortType(owner, SortType.RECORD_THEN_POINTS)
            }
            else -> {
                SeedingFragment.Companion.requestSortType(owner, SortType.TOTAL_DIFFERENTIAL)
            }
        }
    }
}
