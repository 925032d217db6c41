// Stands in for the renamed single-process DataStore (internal in the served library) as its
// lowered file check reads it: the function that produces its file, and the paths of the files of
// all active stores with the lock that guards them.
package datastore

import java.io.File

class FileDataStore(val produceFile: () -> File) {
    companion object {
        @JvmField val activeFiles: MutableSet<String> = LinkedHashSet()
        @JvmField val activeFilesLock = Any()
    }
}
