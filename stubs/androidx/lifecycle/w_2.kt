// Stand-in for the obfuscated LifecycleController: the minimum state (b) at which its dispatch
// queue (c) runs, and a (finish: remove its observer and mark the queue finished).
package androidx.lifecycle

open class w_2(
    private val lifecycle: Lifecycle,
    @JvmField val b: u_2,
    @JvmField val c: Queue,
    private val observer: LifecycleObserver?,
) {
    open fun a() {
        observer?.let { lifecycle.removeObserver(it) }
        c.finish()
    }

    /** The paused (a) / finished (b) dispatch queue; a() runs the queued blocks. */
    class Queue {
        @JvmField var a: Boolean = true
        @JvmField var b: Boolean = false
        private val queue = ArrayDeque<Runnable>()

        fun enqueue(block: Runnable) {
            queue.addLast(block)
            if (!a && !b) a()
        }

        fun a() {
            while (queue.isNotEmpty() && !a && !b) queue.removeFirst().run()
        }

        fun finish() {
            b = true
            a()
        }
    }
}
