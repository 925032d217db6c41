/*
 * Continuation used while AnimationOwner.animateAlt is suspended. On resume it stores the result
 * and calls animateAlt again, passing itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ui.animation

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class AnimateAltContinuation(private val owner: AnimationOwner, completion: Continuation<Any?>?) : ContinuationImpl(completion) {

    var result: Any? = null
    var state = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Only the sign bit changes, so a state of 1 becomes Int.MIN_VALUE + 1.
        state = state or Int.MIN_VALUE
        return AnimationOwner.animateAlt(owner, null, 0.0f, 0.0f, null, this)
    }
}
