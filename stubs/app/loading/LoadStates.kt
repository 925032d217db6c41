// Hands the renamed load state of a Financial Connections pane's list on to the Async stand-in:
// any state, and the loading state that adds the list's loading footer.
package app.loading

import com.stripe.android.financialconnections.presentation.Async

typealias LoadState = Async<*>

typealias LoadingState = Async.Loading<*>
