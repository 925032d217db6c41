// Stands in for Financial Connections' account picker view effect that opens a URL (id the time it
// was asked for, epoch milliseconds).
package app.dordevik.flow

data class OpenUrlEffect(val url: String, val id: Long)
