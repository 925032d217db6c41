package app.callbacks

/** Told when the load it waits on was cancelled. */
interface CancelCallback {
    fun onCancelled()
}
