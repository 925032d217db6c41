// Stands in for the renamed rounded corner shape factory under app.shapes (the same as app.shape's).
package app.shapes

typealias CornerShapes = app.shape.Shapes
