// Stands in for Firestore's remote stream base as its close-guarded runner reads it: the worker
// queue the stream runs on and how many times the stream has closed.
package app.stream

open class Guard(@JvmField val queue: WorkerQueue) {
    @JvmField
    var closeCount: Long = 0L
}

/** The queue's worker thread; checkThread fails when called from another thread. */
class WorkerQueue(@JvmField val thread: Thread) {
    fun checkThread() {
        check(Thread.currentThread() === thread) { "Not on the worker queue's thread" }
    }
}
