// Stands in for the renamed Compose Shape: the served interface.
package shape

typealias OutlineShape = androidx.compose.ui.graphics.Shape
