// Stand-in for the obfuscated Compose ColumnScope: the served type.
package F

typealias A_2 = androidx.compose.foundation.layout.ColumnScope
