// Stands in for Financial Connections' pane navigation (not in the served 20.32.0): the manager
// that opens a route, and the routes of the panes a failed or finished pane goes to, each opened
// with the pane it comes from as referrer.
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")
package nav

import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest.Pane

interface NavigationManager {
    fun navigate(route: String)
}

class PaneRoute(val pane: Pane) {
    fun withReferrer(referrer: Pane): String = "${pane.value}?referrer=${referrer.value}"
}

object PaneRouteRegistry {
    val errorRoute = PaneRoute(Pane.UNEXPECTED_ERROR)
}
