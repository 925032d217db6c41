// Stands in for Compose's snapping animations (internal in the served library): the approach
// animation of a snap fling, its result (the offset left and the animation state) and the step
// listener; animateDecay runs no animation here, so the whole offset is left.
package snapping

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import gestures.ScrollScope

class AnimationResult(@JvmField val remainingOffset: Float, @JvmField val currentAnimationState: Any?)

fun interface StepListener {
    fun onStep(delta: Float)
}

interface ApproachAnimation {
    suspend fun approachAnimation(scope: ScrollScope, offset: Float, velocity: Float, onStep: StepListener): AnimationResult
}

object SnapAnimations {
    @JvmStatic
    suspend fun animateDecay(
        scope: ScrollScope,
        target: Float,
        offset: Float,
        state: AnimationState<Float, AnimationVector1D>,
        decaySpec: animation.DecaySpec,
        onStep: StepListener,
    ): AnimationResult = AnimationResult(offset, state)
}
