// Stand-in for the obfuscated Compose runtime ProvidableCompositionLocal.
package Y

typealias d1_2 = androidx.compose.runtime.ProvidableCompositionLocal<Any?>
