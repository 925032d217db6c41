/*
 * Builds a flow from the stateFlow of the activity's u() result, mapped by StateFlowMapper kind 1
 * and passed through FlowOps.distinct. It then suspends while collecting it, handing each value to
 * an ActivityCallback of kind 14 through a FlowCollectorAdapter of kind 10.
 */
@file:Suppress("EXPOSED_PARAMETER_TYPE", "INVISIBLE_REFERENCE")
package app.handlers

import collectors.FlowCollectorAdapter

import com.stripe.android.financialconnections.ui.FinancialConnectionsSheetNativeActivity

import flows.FlowOps

import observers.ActivityCallback

import sheet.StateFlowMapper

/**
 * Collects the activity's view model state and forwards it to the activity.
 */
class ActivityFlowCollector(private val activity: FinancialConnectionsSheetNativeActivity) {

    suspend fun collect() {
        val viewModel = activity.u()
        val flow = FlowOps.distinct(StateFlowMapper(viewModel.stateFlow, 1))
        val callback = ActivityCallback(activity, 14)
        flow.collect(FlowCollectorAdapter(callback, 10))
    }
}
