// Hands a pane's load status on to the Financial Connections async value (as ha.e_2 does): the
// value and its loading state.
package status

typealias LoadStatus = com.stripe.android.financialconnections.presentation.Async<*>

typealias InProgress = com.stripe.android.financialconnections.presentation.Async.Loading<*>
