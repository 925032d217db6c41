// Stands in for Financial Connections' success summary pane state: the pending view effect, and the effect
// that opens a URL (id the time it was asked for, epoch milliseconds).
package summary

data class SummaryState(val viewEffect: Any? = null)

data class SummaryUrlEffect(val url: String, val id: Long)
