package R

import java.util.concurrent.CancellationException
import shared.MutationPriority
import tasks.Task
import tasks.TaskKey
import tasks.TaskScope

class PriorityMutexLambda(
    // Priority of this mutation
    private val request: MutationPriority,
    // Mutex instance
    private val mutex: PriorityMutex,
    // The block to run once the mutex is locked
    private val lockBlock: suspend () -> Any?
) : suspend (TaskScope) -> Any? {

    override suspend fun invoke(scope: TaskScope): Any? {
        val owner = MutationOwner(request, scope.context()[TaskKey.instance]!! as Task)
        val holder = mutex.currentOwner

        // Loop to acquire mutex priority
        while (true) {
            // A higher-priority current owner makes this call fail. Otherwise this owner takes
            // over and cancels the previous job. A lost compare-and-set rereads and retries.
            val current = holder.get() as MutationOwner?
            if (current != null && owner.priority.compareTo(current.priority) < 0) {
                throw CancellationException("Current mutation had a higher priority")
            }
            if (holder.compareAndSet(current, owner)) {
                current?.job?.cancel(null)
                break
            }
        }

        // Lock the mutex
        val mutexStore = mutex.mutex
        mutexStore.lock(null)

        return try {
            // Run the user block
            lockBlock.invoke()
        } finally {
            // Release mutex priority
            while (!holder.compareAndSet(owner, null)) {
                // Retrying stops once another owner has taken over, so only this owner's own claim
                // is cleared.
                if (holder.get() !== owner) break
            }
            mutexStore.unlock(null)
        }
    }
}
