// Stands in for renamed Compose animation-spec helpers: the served spring and spline decay.
package animation

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.rememberSplineBasedDecay
import androidx.compose.runtime.Composable

object AnimationSpecs {
    fun spring(stiffness: Float, dampingRatio: Float): AnimationSpec<Float> =
        androidx.compose.animation.core.spring(dampingRatio = dampingRatio, stiffness = stiffness)
}

object DecaySpecs {
    @Composable
    fun rememberDecay(): DecayAnimationSpec<Float> = rememberSplineBasedDecay()
}
