// Stands in for Financial Connections' reset pane view model (not served).
package resetpane

import analytics.Pane
import viewmodel.StateViewModel

class ResetViewModel : StateViewModel() {
    companion object {
        @JvmField val PANE = Pane("reset")
    }
}
