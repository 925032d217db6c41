// Stands in for the renamed Compose modifier materializer: handed on to app.measure's.
package measure

typealias LayoutMaterializer = app.measure.ModifierMaterializer
