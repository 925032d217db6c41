// Stands in for the renamed androidx navigation back stack entry.
package navigation

typealias BackStackEntry = androidx.navigation.NavBackStackEntry
