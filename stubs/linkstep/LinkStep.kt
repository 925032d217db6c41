// Stands in for Financial Connections' link-step (account linking) pane view model (not served).
package linkstep

import analytics.Pane
import viewmodel.StateViewModel

class LinkStepViewModel : StateViewModel() {
    companion object {
        @JvmField val PANE = Pane("link_step_up_verification")
    }
}
