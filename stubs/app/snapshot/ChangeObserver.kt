// Stands in for Compose's snapshot state observer as its apply observer drives it: the pending
// change sets (null, one set, or a list of sets), the executor that runs the notification, and
// drainChanges, which takes every pending set and tells whether any was waiting.
package app.snapshot

import java.util.concurrent.atomic.AtomicReference

typealias StateSnapshot = androidx.compose.runtime.snapshots.Snapshot

class ChangeObserver(@JvmField val onChangedExecutor: Function1<Function0<*>, Unit>) {
    @JvmField val pendingChanges = AtomicReference<Any?>(null)

    /** The change sets taken by drainChanges, in arrival order. */
    val drained = ArrayList<Set<*>>()

    companion object {
        @JvmStatic
        fun drainChanges(observer: ChangeObserver): Boolean {
            var any = false
            while (true) {
                val pending = observer.pendingChanges.get() ?: return any
                if (!observer.pendingChanges.compareAndSet(pending, null)) continue
                synchronized(observer.drained) {
                    when (pending) {
                        is Set<*> -> observer.drained.add(pending)
                        is List<*> -> pending.forEach { observer.drained.add(it as Set<*>) }
                    }
                }
                any = true
            }
        }
    }
}
