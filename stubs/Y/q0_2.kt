// Stand-in for the obfuscated Compose runtime CompositionLocal (key of a composition-local map).
package Y

typealias q0_2 = androidx.compose.runtime.CompositionLocal<Any?>
