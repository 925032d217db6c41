// Stands in for the datatransport runtime's critical section: work run under its guard.
package app.guard

interface TaskCallback<T> {
    fun storeEvent(): T
}
