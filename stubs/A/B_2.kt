// Stand-in for the obfuscated Compose BorderStroke.
package A

typealias B_2 = androidx.compose.foundation.BorderStroke
