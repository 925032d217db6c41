// Stands in for the renamed Compose Shape.
package app.shapes

typealias ShapeHolder = androidx.compose.ui.graphics.Shape
