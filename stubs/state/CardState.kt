// Stands in for the renamed Compose MutableState (here: the bottom sheet's remembered callbacks and
// back stack).
package state

typealias CardState = androidx.compose.runtime.MutableState<Any?>
