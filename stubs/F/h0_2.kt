// Stand-in for the obfuscated Compose RowScope.
package F

typealias h0_2 = androidx.compose.foundation.layout.RowScope
