// Stands in for the renamed Compose State (a value read from snapshot state).
package app.compose.runtime

typealias CardState = androidx.compose.runtime.State<Any?>
