// Names Compose animation's enter and exit transitions as the lowered AnimatedVisibility call takes them.
package app.transition

typealias EnterAnimation = androidx.compose.animation.EnterTransition

typealias ExitAnimation = androidx.compose.animation.ExitTransition
