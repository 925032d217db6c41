// Stands in for Financial Connections' account details pane view model: a state store over the
// details pane state, and the pane it reports as.
package linking

import detailspane.DetailsState
import viewmodel.StateViewModel

class LinkingViewModel : StateViewModel(DetailsState()) {
    companion object {
        @JvmField val PANE = analytics.Pane("linking")
    }
}
