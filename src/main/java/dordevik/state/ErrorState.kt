/*
 * Holds the error view model's state as one Async wrapper around Payload.
 */
package dordevik.state

import com.stripe.android.financialconnections.presentation.Async

data class ErrorState(val payload: Async<Payload>)
