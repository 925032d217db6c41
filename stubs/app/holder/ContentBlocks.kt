// Stands in for renamed Financial Connections view-state holders: a holder whose value() gives the
// screen to show, and a payload load still running (the served pane load state's Loading).
package app.holder

import com.stripe.android.financialconnections.presentation.Async

fun interface ComposeContentBlock {
    fun value(): Any?
}

typealias LoadingBlock = Async.Loading<*>
