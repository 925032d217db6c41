// Stands in for Compose's MutatorMutex: the owner of the running mutation (a MutationOwner: its
// priority and job, so a mutation of equal or higher priority can cancel it) and the mutex the
// mutations run under; and a scope's coroutine context under the renamed form context().
package R

import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex
import shared.MutationPriority
import tasks.Task

class PriorityMutex {
    @JvmField val currentOwner = AtomicReference<MutationOwner?>(null)
    @JvmField val mutex = Mutex()
}

class MutationOwner(@JvmField val priority: MutationPriority, @JvmField val job: Task)

fun CoroutineScope.context(): CoroutineContext = coroutineContext
