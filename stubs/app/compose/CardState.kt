// Stands in for the renamed Compose MutableState under app.compose (a value written to snapshot
// state).
package app.compose

typealias CardState = androidx.compose.runtime.MutableState<Any?>
