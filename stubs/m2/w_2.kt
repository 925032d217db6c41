// Stand-in for the obfuscated Navigation NavDeepLink.
package m2

typealias w_2 = androidx.navigation.NavDeepLink
