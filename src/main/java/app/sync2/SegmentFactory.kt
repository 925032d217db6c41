/*
 * Builds a SemaphoreSegment from the id and previous segment, with 0 as the third argument.
 */
package app.sync2

object SegmentFactory : (Long, SemaphoreSegment?) -> SemaphoreSegment {
    override fun invoke(id: Long, prev: SemaphoreSegment?): SemaphoreSegment =
        SemaphoreSegment(id, prev, 0)
}
