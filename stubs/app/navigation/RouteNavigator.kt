// Stands in for Financial Connections' navigation manager in its lowered call form (manager, route,
// options, defaults mask). There is no navigation host here: each route is kept in order in routes.
package app.navigation

import dordevik.navigation.NavigationOptions

object RouteNavigator {
    val routes = mutableListOf<String>()

    @JvmStatic
    fun navigate(manager: Any?, route: String, options: NavigationOptions, mask: Int) {
        synchronized(routes) { routes.add(route) }
    }
}
