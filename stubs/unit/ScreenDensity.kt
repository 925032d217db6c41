// Stands in for the renamed Compose Density: the served class.
package unit

typealias ScreenDensity = androidx.compose.ui.unit.Density
