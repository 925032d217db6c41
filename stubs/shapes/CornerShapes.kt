// The rounded corner shape factory under the shapes package (the same as app.shape's).
package shapes

typealias CornerShapes = app.shape.Shapes
