// Stand-in for the obfuscated Compose runtime ProvidedValue.
package Y

typealias r0_2 = androidx.compose.runtime.ProvidedValue<*>
