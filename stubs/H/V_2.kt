// Stand-in for an obfuscated Compose state object read through its value.
package H

typealias V_2 = androidx.compose.runtime.State<*>
