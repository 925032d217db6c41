// Stands in for the renamed Compose runtime State and MutableState.
package runtime

typealias ValueState<T> = androidx.compose.runtime.State<T>
typealias MutableValueState<T> = androidx.compose.runtime.MutableState<T>
