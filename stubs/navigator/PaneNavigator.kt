// Stands in for Financial Connections' navigation helper: opens a route through the navigation
// manager a pane holds; a pane that holds none (null) opens nothing.
package navigator

import nav.NavigationManager

object PaneNavigator {
    fun navigateTo(navigationManager: NavigationManager?, route: String) {
        navigationManager?.navigate(route)
    }
}
