// Stands in for a renamed bank-account (Financial Connections) launch view model under app.launch:
// its state, handed to a block through withState, and the block that records a session response.
package app.launch

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

class LaunchViewModel : ViewModel() {
    @JvmField val state = MutableStateFlow<Any?>(null)
    @JvmField val session = MutableStateFlow<Any?>(null)

    fun withState(block: (Any?) -> Unit) = block(state.value)
}
