// Stand-in for the obfuscated Compose geometry Rect (the served class).
package q0

typealias d_2 = androidx.compose.ui.geometry.Rect
