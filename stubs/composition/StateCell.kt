// Stands in for the renamed Compose MutableState holding any value.
package composition

typealias StateCell = androidx.compose.runtime.MutableState<Any?>
