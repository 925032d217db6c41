// Stands in for Financial Connections' native auth flow coordinator (not in the served 20.32.0):
// the channel the panes' view models post their top-bar state to.
package domain

import kotlinx.coroutines.flow.MutableStateFlow
import topbar.TopAppBarStateUpdate

class NativeAuthFlowCoordinator {
    /** The latest top-bar update a pane posted. */
    val topAppBar = MutableStateFlow<TopAppBarStateUpdate?>(null)
}
