// Stand-in for an obfuscated Compose derived state read through its value.
package Y

typealias F_2 = androidx.compose.runtime.State<*>
