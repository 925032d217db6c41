// Stand-in for the obfuscated Compose runtime persistent CompositionLocalMap.
package Y

typealias o0_2 = androidx.compose.runtime.CompositionLocalMap
