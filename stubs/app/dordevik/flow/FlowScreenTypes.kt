// Stands in for Financial Connections' pane pieces as its lowered screens read them: a pane's state
// (its items and its two payload loads), the network options a pane hands on (no member is read)
// and a screen shown in the flow (its content, and whether it was dismissed or is hidden).
package app.dordevik.flow

import com.stripe.android.financialconnections.presentation.Async

class FlowState(
    val items: List<Any?> = emptyList(),
    val primaryResult: Async<Any?> = Async.Uninitialized,
    val secondaryResult: Async<Any?> = Async.Uninitialized,
)

class NetworkConfig

class FlowScreen(val content: Any?, val dismissed: Boolean = false, val hidden: Boolean = false)
