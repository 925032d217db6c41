// Stands in for Financial Connections' verification pane (not served): its view model, the load it
// runs (on Stripe's servers; here it gives nothing) and the payload property it fills.
package verifypane

import viewmodel.StateViewModel

class VerifyViewModel : StateViewModel()

class VerifyLoader(private val viewModel: VerifyViewModel, private val continuation: Any?) : suspend () -> Any? {
    override suspend fun invoke(): Any? = null
}

object VerifyPayloadProperty {
    val INSTANCE get() = this
}
