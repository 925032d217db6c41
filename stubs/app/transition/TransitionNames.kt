// Names Compose animation's enter and exit transitions (under both names the tree gives them) as the
// lowered AnimatedVisibility call takes them.
package app.transition

typealias EnterAnimation = androidx.compose.animation.EnterTransition

typealias ExitAnimation = androidx.compose.animation.ExitTransition

typealias AnimatedVisibilityScopeHolder = androidx.compose.animation.EnterTransition

typealias AnimatedContentState = androidx.compose.animation.ExitTransition
