/*
 * Appends one bullet line to the shared summary, reading both counts from their refs when invoked;
 * a pool count of 1 gives "pool" and any other count gives "pools".
 */
package app.tournament

import kotlin.jvm.internal.Ref

class PoolSummaryLambda(
    private val poolCount: Ref.IntRef,
    private val summary: Ref.ObjectRef<String>,
    private val playerCount: Ref.IntRef,
    private val itemName: String
) : Function0<Unit> {
    override fun invoke() {
        val poolWord = if (poolCount.element == 1) "pool" else "pools"
        summary.element += "\n• ${poolCount.element} $poolWord with ${playerCount.element} $itemName"
    }
}
