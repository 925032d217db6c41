// Stands in for Financial Connections' navigation manager (not served): navigate records the route
// asked for (arguments: manager, route, options, default-argument mask).
package navigation

object Navigator {
    @Volatile
    var lastRoute: String? = null

    @JvmStatic
    fun navigate(manager: Any?, route: String, options: Any?, mask: Int) {
        lastRoute = route
    }
}
