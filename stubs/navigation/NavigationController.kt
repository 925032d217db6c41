// Stands in for the renamed androidx navigation host controller.
package navigation

typealias NavigationController = androidx.navigation.NavHostController
