// Stands in for the renamed Compose enter and exit transitions (handed on to the served classes).
package app.visibility

typealias EnterTransitionSpec = androidx.compose.animation.EnterTransition
typealias ExitTransitionSpec = androidx.compose.animation.ExitTransition
