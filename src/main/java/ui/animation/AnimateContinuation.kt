/*
 * Continuation for owner.animateValue. Resuming saves the outcome in result and re-enters
 * animateValue with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ui.animation

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class AnimateContinuation(private val owner: AnimationOwner, completion: Continuation<Any?>?) : ContinuationImpl(completion) {

    var result: Any? = null
    var state = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Setting the top bit leaves the low bits intact, so a state of 2 becomes Int.MIN_VALUE +
        // 2.
        state = state or Int.MIN_VALUE
        return owner.animateValue(null, 0.0f, null, this)
    }
}
