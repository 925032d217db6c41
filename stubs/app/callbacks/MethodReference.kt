// Stands in for the payment sheet's lowered reference to its form-values callback: the changed
// values and the payment method code they belong to.
package app.callbacks

typealias MethodReference = (Any?, String) -> Unit
