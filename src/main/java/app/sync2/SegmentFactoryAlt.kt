/*
 * Builds a SemaphoreSegment exactly as SegmentFactory does, from the id, the previous segment and
 * 0.
 */
package app.sync2

object SegmentFactoryAlt : (Long, SemaphoreSegment?) -> SemaphoreSegment {
    override fun invoke(id: Long, prev: SemaphoreSegment?): SemaphoreSegment =
        SemaphoreSegment(id, prev, 0)
}
