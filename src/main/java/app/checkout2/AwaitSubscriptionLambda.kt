package app.checkout2

// The collected flow never completes normally
suspend fun awaitSubscription(owner: BaseViewHolder) {
    // Same collector type as observeState, but mode 1 handles events.
    owner.eventSource.value.events.collect(ViewStateCollector(owner, 1))
}
