/*
 * Keeps the resume state for a ProfileFragment's suspending loadOrgs. On resume it stores the
 * result, sets the sign bit of label and calls loadOrgs again with itself as the continuation. The
 * Suppress list allows extending the library-internal ContinuationImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_CLASS")

package app.tournament

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendState(@JvmField val self: ProfileFragment, continuation: ContinuationImpl?): ContinuationImpl(continuation)
{
    var iterator: Iterator<*>? = null
    var name: String? = null
    var index = 0
    var result: Any? = null
    var owner: ProfileFragment? = null
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any?
    {
        this.result = result
        label = label or Integer.MIN_VALUE
        return self::loadOrgs.startCoroutineUninterceptedOrReturn(this as Continuation<Unit>)
    }
}
