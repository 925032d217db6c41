/*
 * Orders swap states ascending by the count mapped to each teamIdUpForSwap string, with missing
 * ids counted as 0.
 */
package app.jalrivik

class CountComparator(private val counts: Map<String, Int>) : (SwapState, SwapState) -> Int {

    override fun invoke(a: SwapState, b: SwapState): Int {
        val ca = counts[a.teamIdUpForSwap.toString()] ?: 0
        val cb = counts[b.teamIdUpForSwap.toString()] ?: 0
        return ca - cb
    }
}
