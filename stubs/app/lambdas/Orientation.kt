// Stands in for the renamed Compose foundation Orientation (Vertical, Horizontal).
package app.lambdas

typealias Orientation = androidx.compose.foundation.gestures.Orientation
