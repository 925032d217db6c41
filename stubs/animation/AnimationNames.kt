@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
// Stands in for renamed Compose animation pieces under the animation package: the animated states
// (Compose's State), the spring and decay specs, the animation state, the frame clock of a
// coroutine context, the content scope of an animated destination and a transition's running
// animation with its duration.
package animation

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.State
import androidx.compose.runtime.monotonicFrameClock
import kotlin.coroutines.CoroutineContext

typealias AnimatedValue = State<Any?>
typealias DecaySpec = androidx.compose.animation.core.DecayAnimationSpec<Float>
/** Holds the state an animation drives. */
class AnimState(@JvmField val animatedValue: State<Any?>)

class AnimatedFloat(@JvmField val state: State<Any?>)

object AnimationSpecs {
    /** A spring of the given stiffness and visibility threshold. */
    @JvmStatic
    fun spring(stiffness: Float, visibilityThreshold: Float): androidx.compose.animation.core.SpringSpec<Float> =
        spring(stiffness = stiffness, visibilityThreshold = visibilityThreshold)
}

object DecaySpecs {
    @Composable
    @JvmStatic
    fun rememberDecay(): DecaySpec = androidx.compose.animation.rememberSplineBasedDecay()
}

object AnimationStates {
    /** An animation state at [value] moving at [velocity] (mask marks the defaulted arguments). */
    @JvmStatic
    fun create(value: Float, velocity: Float, mask: Int): AnimationState<Float, AnimationVector1D> =
        AnimationState(initialValue = value, initialVelocity = velocity)
}

object FrameClocks {
    /** The frame clock of the coroutine context. */
    @OptIn(androidx.compose.runtime.ExperimentalComposeApi::class)
    @JvmStatic
    fun create(context: CoroutineContext): MonotonicFrameClock = context.monotonicFrameClock
}

/** An animation in a transition, with the duration it takes. */
class RunningAnimation(@JvmField val duration: State<Any?>)

/** A transition's animations: the active one and the total duration in nanoseconds. */
class AnimationRunner {
    @JvmField var activeAnimation: RunningAnimation? = null
    @JvmField var durationNanos: Long = 0L
}
