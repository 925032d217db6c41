// Stands in for the renamed navigator whose back stack a dialog destination pops (the served Navigator).
package navhost

typealias RouteController = androidx.navigation.Navigator<*>
