// Stands in for the renamed Compose Placeable (a measured item to place).
package layout

typealias DrawItem = androidx.compose.ui.layout.Placeable
