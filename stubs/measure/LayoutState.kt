// Hands the renamed subcompose layout state on to Compose's.
package measure

typealias LayoutState = androidx.compose.ui.layout.SubcomposeLayoutState
