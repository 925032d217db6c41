// Stands in for the renamed androidx navigation types a custom navigator is built from (the served
// ones): destination, floating-window marker, navigation options, navigator name and state.
package navigation

typealias MatchScore = androidx.navigation.NavDestination

typealias FloatingDestination = androidx.navigation.FloatingWindow

typealias NavigateOptions = androidx.navigation.NavOptions

typealias NavigatorName = androidx.navigation.Navigator.Name

typealias EntryStateHolder = androidx.navigation.NavigatorState
