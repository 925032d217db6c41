// Stands in for the renamed Compose saveable state holder (handed on to the served class).
package app.saveable

typealias StateSaver = androidx.compose.runtime.saveable.SaveableStateHolder
