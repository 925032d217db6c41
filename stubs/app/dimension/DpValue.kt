// Stands in for the renamed Compose Dp: handed on to it.
package app.dimension

typealias DpValue = androidx.compose.ui.unit.Dp
