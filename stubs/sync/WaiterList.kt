// Stands in for a renamed list of waiting tasks guarded by its lock.
package sync

class WaiterList {
    @JvmField val lock = Any()
    @JvmField val waiters: MutableList<Any?> = ArrayList()
}
