// Stand-in for the renamed Compose LayoutDirection: the served enum.
package metrics

typealias LayoutDirection = androidx.compose.ui.unit.LayoutDirection
