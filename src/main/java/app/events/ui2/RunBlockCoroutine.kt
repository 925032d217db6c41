package app.events.ui2

/**
 * Coroutine class that executes a non-suspending block synchronously
 * within the coroutine scope.
 *
 * @param block Block to execute, if any
 */
class RunBlockCoroutine(private val block: (() -> Unit)?) {

    /**
     * A null block makes this a no-op; nothing here actually suspends.
     */
    suspend operator fun invoke() {
        // Execute the stored block if present.
        block?.invoke()
    }
}
