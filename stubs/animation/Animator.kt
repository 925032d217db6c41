// Stands in for the renamed Compose float Animatable and its animation spec.
package animation

typealias Animator = androidx.compose.animation.core.Animatable<Float, androidx.compose.animation.core.AnimationVector1D>
typealias MotionSpec = androidx.compose.animation.core.AnimationSpec<Float>
