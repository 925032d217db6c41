// Stand-in for Compose's snapshot calls around a block read without read observation (the current
// snapshot, made non-observable, then restored). No read observers run here, so each is a no-op.
package snapshots

object ViewTreeFinder {
    class Current {
        fun getReadObserver(): ((Any) -> Unit)? = null
    }

    fun current(): Current? = null

    fun makeNonObservable(current: Current?): Current? = current

    fun restoreObservable(current: Current?, nonObservable: Current?, readObserver: ((Any) -> Unit)?) {}
}
