// Stands in for the renamed Compose AnimatedContentScope (the receiver of a navigation destination's content).
package animation

typealias TransitionState = androidx.compose.animation.AnimatedContentScope
