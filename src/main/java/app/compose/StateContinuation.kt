/*
 * Carries a scope holder, the resume result and a state word between calls. Each resume stores the
 * result, sets the top bit of resultState and calls a_2.j again with this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.compose

import app.store.CoroutineScopeHolder
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class StateContinuation(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var scope: CoroutineScopeHolder? = null
    var result: Any? = null
    var resultState: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // OR-ing with Int.MIN_VALUE turns on the sign bit and keeps the lower bits of resultState
        // unchanged.
        this.resultState = this.resultState or Int.MIN_VALUE
        return android.support.v4.media.session.a_2.j(null, this)
    }
}
