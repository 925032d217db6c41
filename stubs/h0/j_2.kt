// Stands in for the obfuscated Compose saveable SaveableStateRegistry.
package h0

typealias j_2 = androidx.compose.runtime.saveable.SaveableStateRegistry
