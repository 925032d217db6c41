// Stands in for the renamed Compose modifier materializer under this name (the same as uilayout's).
package app.measure

typealias LayoutMaterializer = uilayout.Materializers
