// Stands in for the datatransport runtime's critical section: work run under its guard.
package synchronization

interface GuardedBlock {
    fun runGuarded(): Any?
}
