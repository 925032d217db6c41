// Stands in for the renamed Compose horizontal alignment a lazy column places its items with.
package app.compose.layout

typealias ItemPlacement = androidx.compose.ui.Alignment.Horizontal
