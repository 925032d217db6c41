// Stands in for the renamed check Firestore's async queue makes when a delayed task is due.
package app.dispatch

fun interface TimerCallback {
    fun onTick()
}
