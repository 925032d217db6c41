// Stand-in for the obfuscated Compose graphics Shape.
package r0

typealias P_2 = androidx.compose.ui.graphics.Shape
