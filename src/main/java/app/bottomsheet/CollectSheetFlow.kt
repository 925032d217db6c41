/*
 * Suspending callback that collects the given flow into a PaymentSheetFlow built from the supplied
 * collector and the navigator. It suspends until the flow completes.
 */
package app.bottomsheet

import flows.ValueCollector
import paymentsheet.PaymentSheetFlow

import kotlinx.coroutines.flow.Flow

class CollectSheetFlow(
    private val flow: Flow<Any?>,
    private val navigator: BottomSheetNavigator,
) : suspend (ValueCollector) -> Unit {

    override suspend fun invoke(collector: ValueCollector) {
        val wrapped = PaymentSheetFlow(10, collector, navigator)
        flow.collect(wrapped)
    }
}
