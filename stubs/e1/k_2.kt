// Stand-in for the obfuscated Compose LayoutDirection.
package e1

typealias k_2 = androidx.compose.ui.unit.LayoutDirection
