// Stand-in for the obfuscated Navigation NavBackStackEntry.
package m2

typealias k_2 = androidx.navigation.NavBackStackEntry
