// Stands in for the payment sheet's internal wallet pieces the tree calls: the processing state a
// wallet status shows, the factory of the payment-options state and the flow a sheet collection
// runs through (kind 10 wraps a collector with its navigator).
package paymentsheet

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.FlowCollector

enum class ProcessingState { Idle, Processing, Complete }

/** The payment-options state: the current selection, its details and the wallet buttons. */
class OptionsState(val selection: Any?, val details: Any?, val buttons: List<*>)

object OptionsStateFactory {
    fun create(selection: Any?, details: Any?, buttons: List<*>): OptionsState = OptionsState(selection, details, buttons)
}

/** Passes every value on to [collector]; [navigator] is kept for the sheet that collects. */
class PaymentSheetFlow(val kind: Int, val collector: Any?, val navigator: Any?) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        (collector as? FlowCollector<Any?>)?.emit(value)
    }

    /** The continuation-passing form of emit; a resumed call passes null and has nothing left to do. */
    @Suppress("UNCHECKED_CAST")
    @JvmName("emitOrResume")
    fun emit(value: Any?, continuation: Continuation<Any?>): Any? =
        if (value == null) Unit else (suspend { emit(value) }).startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
}
