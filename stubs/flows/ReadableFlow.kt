// Hands a renamed read-only flow of the payment sheet's lowered holder on to kotlinx.coroutines'
// served StateFlow.
package flows

typealias ReadableFlow = kotlinx.coroutines.flow.StateFlow<Any?>
