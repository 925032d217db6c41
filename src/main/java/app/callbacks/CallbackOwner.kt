package app.callbacks

/** Owns a [WorkCallback]; suspend callers wait on its queued work. */
class CallbackOwner(@JvmField val callback: WorkCallback)

/** The work of a callback: what is pending now and what is deferred. */
class WorkCallback {
    @JvmField val pendingWork = WorkQueue()
    @JvmField val deferredWork = WorkQueue()
}

/** Queued suspend blocks, oldest first; process and execute run every queued block. */
class WorkQueue {
    private val blocks = ArrayDeque<suspend () -> Unit>()

    suspend fun process() {
        while (true) {
            val next = synchronized(blocks) { blocks.removeFirstOrNull() } ?: return
            next()
        }
    }

    suspend fun execute() = process()
}
