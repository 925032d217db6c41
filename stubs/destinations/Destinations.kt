// Stands in for Financial Connections' navigation destinations (not served): each gives the route
// of a pane, as a full screen, a bottom sheet, or the fallback screen.
package destinations

import analytics.Pane

object PrimaryDestination {
    @JvmField val instance = this

    fun routeFor(pane: Pane): String = pane.value
}

object SecondaryDestination {
    @JvmField val instance = this

    fun routeFor(pane: Pane): String = "bottom-sheet/" + pane.value
}

object FallbackDestination {
    @JvmField val instance = this

    fun routeFor(pane: Pane): String = "reset/" + pane.value
}
