// Stands in for the coroutine semaphore's segment of waiter cells (kotlinx.coroutines keeps it internal):
// segment id, the previous segment and a count of pointers to it.
package app.sync2

import java.util.concurrent.atomic.AtomicReferenceArray

class SemaphoreSegment(val id: Long, var prev: SemaphoreSegment?, var pointers: Int) {
    val cells = AtomicReferenceArray<Any?>(SEGMENT_SIZE)

    companion object {
        const val SEGMENT_SIZE = 16
    }
}
