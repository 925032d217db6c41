/*
 * Holds suspended state for a p_2.b call. On resume it stores the value in result, sets label's
 * sign bit while keeping its lower bits, and calls outer.b(0L, null, this) again with itself as
 * the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_CLASS")

package app.lambdas

import A.p_2
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ResumeContinuation(
    val outer: p_2,
    source: ContinuationImpl?,
) : ContinuationImpl(source) {
    var result: Any? = null
    var self: p_2? = null
    var offset: Long = 0L
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        return outer.b(0L, null, this)
    }
}
