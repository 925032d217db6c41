// Stands in for the renamed navigation host controller (handed on to the served class).
package app.navigation

typealias NavigationController = androidx.navigation.NavHostController
