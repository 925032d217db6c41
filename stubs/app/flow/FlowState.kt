// Stands in for the renamed flow-backed value a text field configuration exposes (its trailing
// icon): a value written through setValue.
package app.flow

import kotlinx.coroutines.flow.MutableStateFlow

class FlowState(initial: Any? = null) {
    val flow = MutableStateFlow(initial)

    fun setValue(value: Any?) {
        flow.value = value
    }
}
