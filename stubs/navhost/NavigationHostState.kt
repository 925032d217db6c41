// Stand-in for the renamed navigation-compose dialog navigator.
package navhost

typealias NavigationHostState = androidx.navigation.compose.DialogNavigator
