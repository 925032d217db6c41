// Stands in for the renamed navigator type under app.navigation (the served androidx Navigator).
package app.navigation

typealias NavigatorEntry = androidx.navigation.Navigator<out androidx.navigation.NavDestination>
