/*
 * When invoked, passes one SortType to the owning SeedingFragment's selectSortType, chosen by the
 * index given at construction.
 */
package app.tournament

class TiebreakerLambda(
    private val owner: SeedingFragment,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        when (index) {
            0 -> {
                owner.selectSortType(SortType.TOTAL_POINTS)
            }
            1 -> {
                owner.selectSortType(SortType.POOL_ORDER_SNAKING)
            }
            2 -> {
                owner.selectSortType(SortType.POOL_ORDER)
            }
            3 -> {
                owner.selectSortType(SortType.REVERSE_POOL_ORDER)
            }
            4 -> {
                owner.selectSortType(SortType.ORIGINAL_SEED)
            }
            5 -> {
                owner.selectSortType(SortType.RANKED_POOLS)
            }
            6 -> {
                owner.selectSortType(SortType.SEPARATE_POOLS)
            }
            7 -> {
                owner.selectSortType(SortType.RECORD_THEN_TOTAL_DIFF)
            }
            8 -> {
                owner.selectSortType(SortType.RECORD_THEN_POINTS)
            }
            else -> {
                owner.selectSortType(SortType.TOTAL_DIFFERENTIAL)
            }
        }
    }
}
