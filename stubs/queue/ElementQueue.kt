// Stands in for a renamed channel buffer as a closing producer drains it: elements are taken in
// order; once closed and empty, poll gives a ClosedMarker.
package queue

import java.util.concurrent.ConcurrentLinkedQueue

typealias ClosedMarker = channels.ClosedMarker

class ElementQueue {
    private val elements = ConcurrentLinkedQueue<Any>()
    @Volatile private var closed = false
    @Volatile private var cause: Throwable? = null

    fun offer(element: Any): Boolean = !closed && elements.add(element)

    fun close(cause: Throwable?, cancel: Boolean): Boolean {
        if (closed) return false
        this.cause = cause
        closed = true
        if (cancel) elements.clear()
        return true
    }

    fun poll(): Any? = elements.poll() ?: if (closed) ClosedMarker(cause) else null
}
