/*
 * Continuation for owner.animateFloat that also holds an onUpdate callback. Resuming saves the
 * result and re-enters animateFloat with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ui.animation

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class FloatAnimationContinuation(private val owner: AnimationOwner, completion: Continuation<Any?>?) : ContinuationImpl(completion) {

    var result: Any? = null
    var state = 0
    var onUpdate: Function1<Float, Unit>? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // ORing in Int.MIN_VALUE keeps the low bits, so a state of 3 becomes Int.MIN_VALUE + 3.
        state = state or Int.MIN_VALUE
        return owner.animateFloat(null, 0.0f, null, this)
    }
}
