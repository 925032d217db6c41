// Stand-in for the renamed Compose Alignment.Horizontal: the served interface.
package alignment

typealias HorizontalAlignment = androidx.compose.ui.Alignment.Horizontal
