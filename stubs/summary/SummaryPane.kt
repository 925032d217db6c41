// Stands in for Financial Connections' success summary pane (not served): its view model, the load
// it runs (on Stripe's servers; here it gives nothing) and the payload property it fills.
package summary

import viewmodel.StateViewModel

class SummaryViewModel : StateViewModel(SummaryState())

class SummaryLoader(private val viewModel: SummaryViewModel, private val continuation: Any?) : suspend () -> Any? {
    override suspend fun invoke(): Any? = null
}

object SummaryPayloadProperty {
    val INSTANCE get() = this
}
