// Stands in for the renamed Compose Color (a packed color value).
package graphics

typealias AlphaColorFactory = androidx.compose.ui.graphics.Color
