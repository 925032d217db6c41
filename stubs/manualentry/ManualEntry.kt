// Stands in for Financial Connections' manual bank-entry pane (not served): the form fields, the
// submit call (run on Stripe's servers; here it does nothing) and the payload property it fills.
package manualentry

import kotlinx.coroutines.flow.MutableStateFlow
import viewmodel.StateViewModel

class ManualEntryViewModel : StateViewModel() {
    val routingNumber = MutableStateFlow("")
    val accountNumber = MutableStateFlow("")
    val accountNumberConfirmation = MutableStateFlow("")
}

class ManualEntrySubmitter(private val viewModel: ManualEntryViewModel, private val continuation: Any?) :
    suspend () -> Any? {
    override suspend fun invoke(): Any? = null
}

object ManualEntryPayloadProperty {
    val INSTANCE get() = this
}
