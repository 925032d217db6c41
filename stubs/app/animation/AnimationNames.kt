@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
// Stands in for renamed Compose animation-core pieces under app.animation: the animation spec and
// float converter (handed on to Compose), a transition as lowered code reads it, the transition's
// value animation in its lowered form and an animatable value.
package app.animation

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.VectorConverter
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import app.runtime.LoweredCalls

typealias AnimationSpec = androidx.compose.animation.core.AnimationSpec<Any?>

object AnimationConverters {
    @JvmField val FLOAT: TwoWayConverter<Float, *> = Float.VectorConverter
}

/** A transition: its current state, target state and the segment between them. */
class StateTransition(@JvmField val transition: Transition<Any?>) {
    val transitionState = CurrentState()
    val targetState: State<Any?> = object : State<Any?> {
        override val value: Any? get() = transition.targetState
    }

    fun segment(): Transition.Segment<Any?> = transition.segment

    inner class CurrentState {
        fun currentState(): Any? = transition.currentState
    }
}

object TransitionAnimations {
    /** The transition's child animation from initial to target under the spec. */
    @JvmStatic
    fun animateValue(
        transition: StateTransition,
        initial: Any?,
        target: Any?,
        spec: AnimationSpec,
        converter: TwoWayConverter<*, *>,
        composer: Composer,
        changed: Int,
    ): State<Any?> = LoweredCalls.call(
        "androidx.compose.animation.core.TransitionKt", "createTransitionAnimation",
        transition.transition, initial, target, spec as FiniteAnimationSpec<Any?>, converter, "ValueAnimation", composer, changed,
    ) as State<Any?>
}

/** An animatable value: its current value, animating to a target and snapping to it. */
class AnimatedValue(@JvmField val animatable: Animatable<Any?, *>) {
    fun current(): Any? = animatable.value

    suspend fun animateTo(target: Any?) {
        animatable.animateTo(target)
    }

    suspend fun snapTo(target: Any?) {
        animatable.snapTo(target)
    }
}
