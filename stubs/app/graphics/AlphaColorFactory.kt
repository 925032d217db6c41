// Stands in for the renamed Compose Color.
package app.graphics

typealias AlphaColorFactory = androidx.compose.ui.graphics.Color
