// Stands in for the renamed navigation back stack entry (handed on to the served class).
package app.navigation

typealias NavigationEntry = androidx.navigation.NavBackStackEntry
