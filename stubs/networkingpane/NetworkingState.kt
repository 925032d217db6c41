// Stands in for Financial Connections' networking sign-up pane state: the pending view effect, and the effect
// that opens a URL (id the time it was asked for, epoch milliseconds).
package networkingpane

data class NetworkingState(val viewEffect: Any? = null)

data class NetworkingUrlEffect(val url: String, val id: Long)
