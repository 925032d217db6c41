// ContinuationImpl and Result.value are internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_CLASS")

package app.util.continuations

import holders.StateHolder
import loading.LoadSession
import sync.SyncState
import tasks.ContinuationHost
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Carries the suspended state of host.load between resumptions, where label records the resume
 * point and the nullable fields keep values across suspension.
 */
class LoadContinuation(
    @JvmField val host: ContinuationHost,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    @JvmField
    var state: LoadSession? = null

    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    @JvmField
    var third: Any? = null

    @JvmField
    var fourth: Any? = null

    @JvmField
    var fifth: Any? = null

    @JvmField
    var lock: StateHolder? = null

    @JvmField
    var extra: Any? = null

    @JvmField
    var pending: SyncState? = null

    @JvmField
    var outcome: Any? = null

    @JvmField
    var label: Int = 0

    /**
     * The result is stored in outcome and label's sign bit is set, which lets load tell a
     * resumption from a fresh call, then load is re-entered with null arguments and this
     * continuation last.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        outcome = result.value
        label = label or Integer.MIN_VALUE
        return host.load(null, null, null, this)
    }

}
