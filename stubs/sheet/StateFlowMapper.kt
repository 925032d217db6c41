// Stands in for an obfuscated flow map over Financial Connections' native sheet state: kind 1 maps
// each state to its pending view effect.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package sheet

import com.stripe.android.financialconnections.presentation.FinancialConnectionsSheetNativeState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StateFlowMapper(private val source: Flow<*>, private val kind: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect { state -> collector.emit((state as FinancialConnectionsSheetNativeState).viewEffect) }
    }
}
