// Stands in for the renamed single-process file data store as its write-completion callback reads
// it: the state flow a failure is put into, the file it keeps, and the shared set of active files
// (guarded by a lock) that a store leaves when it is done.
package app.store

import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow

/** The store's state once reading or writing failed. */
class FailedState(val error: Throwable)

open class FileStore(private val produceFile: () -> File) {
    val stateFlow = StoreFlow()

    private val cachedFile: File by lazy { produceFile() }

    fun file(): File = cachedFile

    /** A state flow written through updateState (expected null: set unconditionally). */
    class StoreFlow {
        val flow = MutableStateFlow<Any?>(null)

        fun updateState(expected: Any?, newState: Any?): Boolean =
            if (expected == null) {
                flow.value = newState
                true
            } else {
                flow.compareAndSet(expected, newState)
            }
    }

    companion object {
        @JvmField val LOCK = Any()
        @JvmField val ACTIVE_FILES = LinkedHashSet<String>()
    }
}
