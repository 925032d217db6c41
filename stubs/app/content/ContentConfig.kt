// Stands in for a library text-editing screen's configuration, which the lowered screen lambda
// only hands on.
package app.content

typealias ContentConfig = Any
