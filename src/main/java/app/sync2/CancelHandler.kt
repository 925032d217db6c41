package app.sync2

class CancelHandler(
    val owner: SemaphoreState,
    val waiter: Waiter,
    val kind: Int,
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        // Kind 0 only cancels; every other kind first stores the waiter's value on the owner.
        when (kind) {
            0 -> owner.cancel(waiter.value)
            else -> {
                // Records the waiter's value on the owner before releasing it.
                SemaphoreState.stateUpdater.set(owner, waiter.value)
                owner.cancel(waiter.value)
            }
        }
    }
}
