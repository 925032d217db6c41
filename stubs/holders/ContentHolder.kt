// Stands in for a renamed holder whose invoke() gives the current content state.
package holders

typealias ContentHolder = () -> Any?
