/*
 * Holds the resume state for Session.perform. On resume it stores the result value, sets the sign
 * bit of label, and calls perform on delegate again with four null arguments and this continuation
 * as the last one.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_CLASS")

package app.handlers

import kotlin.coroutines.jvm.internal.ContinuationImpl

import sessions.Session

/**
 * Resumes [Session.perform] after a suspension.
 */
class SuspendingCallContinuation(val delegate: Session, continuation: ContinuationImpl) : ContinuationImpl(continuation) {

    var savedSession: Session? = null

    var savedText: String? = null

    var result: Any? = null

    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        this.label = this.label or Int.MIN_VALUE
        return delegate.perform(null, null, null, null, this)
    }
}
