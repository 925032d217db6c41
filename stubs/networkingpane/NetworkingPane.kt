// Stands in for Financial Connections' networking sign-up pane (not served): its view model and the
// reducer that drops the pending view effect.
package networkingpane

import viewmodel.StateViewModel

class NetworkingViewModel : StateViewModel(NetworkingState())

object NetworkingReducer : (Any?) -> Any? {
    val INSTANCE get() = this

    override fun invoke(state: Any?): Any? = (state as NetworkingState).copy(viewEffect = null)
}
