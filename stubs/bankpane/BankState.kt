// Stands in for Financial Connections' bank auth pane state: the pending view effect, and the effect
// that opens a URL (id the time it was asked for, epoch milliseconds).
package bankpane

data class BankState(val viewEffect: Any? = null)

data class BankUrlEffect(val url: String, val id: Long)
