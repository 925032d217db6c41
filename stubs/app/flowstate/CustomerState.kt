// Stands in for a renamed state flow under app.flowstate: the customer's current payment selection.
package app.flowstate

typealias CustomerState = kotlinx.coroutines.flow.StateFlow<Any?>
