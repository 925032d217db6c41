// Stands in for Financial Connections' pane destinations: a destination's route, with the pane it
// is opened from as the referrer parameter.
package dordevik.navigation

class Destination(val route: String) {
    fun routeFor(referrer: String): String = "$route?referrer=$referrer"
}

object Destinations {
    /** The bank picker, where another bank is chosen to link more accounts. */
    val target = Destination("institution_picker")
}

/** Options of one navigation (the defaults). */
class NavigationOptions
