// Stand-in for the obfuscated Compose SaveableStateHolder.
package h0

typealias g_2 = androidx.compose.runtime.saveable.SaveableStateHolder
