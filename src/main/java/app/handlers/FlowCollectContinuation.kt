/*
 * Holds the resume state for FlowCollectorAdapter.emit. On resume it stores the result value, sets
 * the sign bit of label, and calls emit on the same collector again with a null value and this
 * continuation as its last argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.handlers

import collectors.FlowCollectorAdapter

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Resumes [FlowCollectorAdapter.emit] after a suspension.
 */
class FlowCollectContinuation(collector: FlowCollectorAdapter, continuation: Continuation<Any?>?) : ContinuationImpl(continuation) {

    var result: Any? = null

    var label = 0

    val collector: FlowCollectorAdapter

    init {
        this.collector = collector
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        this.label = this.label or Int.MIN_VALUE
        return collector.emit(null, this)
    }
}
