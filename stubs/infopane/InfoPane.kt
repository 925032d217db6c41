// Stands in for Financial Connections' data-access notice pane view model (not served).
package infopane

import analytics.Pane
import viewmodel.StateViewModel

class InfoPaneViewModel : StateViewModel() {
    companion object {
        @JvmField val PANE = Pane("notice")
    }
}
