/*
 * The suppression lets this file extend the standard library's internal ContinuationImpl. The
 * fields hold values that emit keeps across a suspension. On resume, invokeSuspend stores the
 * outcome, sets the sign bit of label and calls emit again with a null value and this
 * continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.bottomsheet

import flows.ValueCollector
import paymentsheet.PaymentSheetFlow

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation of PaymentSheetFlow.emit: keeps the resumed result and re-enters the call.
internal class StateContinuation(
    val owner: PaymentSheetFlow,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {

    var flowCollector: ValueCollector? = null
    var state2: Any? = null
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Setting the sign bit makes label negative; for example, 0 becomes Int.MIN_VALUE.
        label = label or Int.MIN_VALUE
        return owner.emit(null, this)
    }
}
