// Stands in for the renamed androidx navigation back stack entry of a dialog destination.
package navigation

typealias NavigationEntry = androidx.navigation.NavBackStackEntry
