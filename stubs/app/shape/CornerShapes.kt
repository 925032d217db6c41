// Stands in for the renamed rounded corner shape factory under this name (the same as Shapes).
package app.shape

typealias CornerShapes = Shapes
