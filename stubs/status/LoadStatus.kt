// Hands a pane's load status on to Mavericks: the async value and its loading state.
package status

typealias LoadStatus = com.airbnb.mvrx.Async<*>

typealias InProgress = com.airbnb.mvrx.Loading<*>
