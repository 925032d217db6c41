// Stand-in for the obfuscated Compose Density: the served interface.
package e1

typealias b_2 = androidx.compose.ui.unit.Density
