// Stands in for the coroutine mutex with an owner (kotlinx.coroutines keeps it internal): the owner
// is held in one field; cancelling a waiter releases the lock if that waiter's owner holds it.
package app.sync2

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

open class SemaphoreState {
    @Volatile
    @JvmField
    var owner: Any? = null

    open fun cancel(owner: Any?) {
        stateUpdater.compareAndSet(this, owner, null)
    }

    companion object {
        @JvmField
        val stateUpdater: AtomicReferenceFieldUpdater<SemaphoreState, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(SemaphoreState::class.java, Any::class.java, "owner")
    }
}

/** A waiter for the lock and the owner it locks for. */
class Waiter(val value: Any?)
