/*
 * Starts one repository fetch with the publishable key as soon as the view model is built and puts
 * the outcome into a state flow. Observers read it through the read-only resultFlowReader.
 */
package app.checkout

import analytics.FetchParams
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import data.PaymentRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import results.FetchFailure

class PaymentViewModel(
    application: Application,
    val publishableKey: String,
    val repository: PaymentRepository
) : AndroidViewModel(application) {

    /**
     * Null until the launched fetch finishes.
     */
    val resultState = MutableStateFlow<Any?>(null)
    val resultFlowReader: StateFlow<Any?> = resultState.asStateFlow()
    var pendingRequestCode: Int? = null

    // Fetches once and publishes the value, or a failure marker if the fetch failed.
    init {
        viewModelScope.launch {
            val flow = resultState
            val result = repository.fetch(FetchParams(publishableKey, 6, null))
            // A failed result is replaced by a FetchFailure instance, so after the fetch observers
            // always see a non-null value.
            flow.value = result.getOrElse { FetchFailure() }
        }
    }
}
