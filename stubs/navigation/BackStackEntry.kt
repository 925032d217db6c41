// Stands in for the renamed androidx navigation back stack entry and navigator state (the served ones).
package navigation

typealias BackStackEntry = androidx.navigation.NavBackStackEntry

typealias NavEntry = androidx.navigation.NavBackStackEntry
typealias NavState = androidx.navigation.NavigatorState
