/*
 * Reducer that discards the old state and wraps only the given payload.
 */
package dordevik.state

import com.stripe.android.financialconnections.presentation.Async

object ErrorStateUpdater : (ErrorState, Async<Payload>) -> ErrorState {
    override fun invoke(error: ErrorState, payload: Async<Payload>): ErrorState = ErrorState(payload = payload)
}
