package dordevik.state

import dordevik.events.ResetEvent

class PayloadLoaderCoroutine(private val viewModel: ErrorViewModel) : suspend () -> Payload {

    /**
     * ResetEvent is emitted first, so listeners see the reset even though no Payload is returned.
     */
    override suspend fun invoke(): Payload {
        viewModel.eventBus.events.emit(ResetEvent)
        // loading always fails once the event has been sent
        throw NullPointerException()
    }

}
