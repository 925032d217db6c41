// Stand-in for the renamed Compose Rect: the served class.
package app.geometry

typealias Bounds = androidx.compose.ui.geometry.Rect
