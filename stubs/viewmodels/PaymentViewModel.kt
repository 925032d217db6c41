// Stands in for the payment confirmation view model as its launch step reads it: the saved state
// it stores flags in (value, key).
package viewmodels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

class PaymentViewModel(handle: SavedStateHandle) : ViewModel() {
    class Store(private val handle: SavedStateHandle) {
        fun put(value: Any?, key: String) {
            handle[key] = value
        }
    }

    val store = Store(handle)
}
