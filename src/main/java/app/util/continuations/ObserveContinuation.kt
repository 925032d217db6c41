// ContinuationImpl and Result.value are internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_CLASS")

package app.util.continuations

import app.tagged.SessionDataSource
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Carries the suspended state of source.observe, including the active source and key set, across
 * resumptions.
 */
class ObserveContinuation(
    @JvmField val source: SessionDataSource,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    @JvmField
    var activeSource: SessionDataSource? = null

    @JvmField
    var keys: Set<*>? = null

    @JvmField
    var outcome: Any? = null

    @JvmField
    var label: Int = 0

    /**
     * Stores the result, flags label as resumed by setting its sign bit, then re-enters observe
     * with null arguments and this continuation.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        outcome = result.value
        label = label or Integer.MIN_VALUE
        return source.observe(null, null, null, this)
    }

}
