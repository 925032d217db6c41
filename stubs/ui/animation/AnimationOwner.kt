// Stands in for the animation owner whose lowered suspend animations the continuations of ui.animation resume.
// A plain stand-in: each animation ends at once (Unit).
package ui.animation

import kotlin.coroutines.Continuation

open class AnimationOwner {
    open fun animateValue(target: Any?, velocity: Float, spec: Any?, continuation: Continuation<Any?>): Any? = Unit

    open fun animateFloat(target: Any?, velocity: Float, onUpdate: Any?, continuation: Continuation<Any?>): Any? = Unit

    companion object {
        @JvmStatic
        fun animateAlt(owner: AnimationOwner, target: Any?, from: Float, velocity: Float, spec: Any?, continuation: Continuation<Any?>): Any? = Unit
    }
}
