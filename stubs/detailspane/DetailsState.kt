// Stands in for Financial Connections' account details pane state: the pending view effect, and the effect
// that opens a URL (id the time it was asked for, epoch milliseconds).
package detailspane

data class DetailsState(val viewEffect: Any? = null)

data class DetailsUrlEffect(val url: String, val id: Long)
