/*
 * Suspends for as long as the activity's lifecycle lasts. It starts a new ActivityFlowCollector
 * each time the activity reaches STARTED, and repeatOnLifecycle cancels it whenever the activity
 * drops below STARTED.
 */
@file:Suppress("EXPOSED_PARAMETER_TYPE", "INVISIBLE_REFERENCE")
package app.handlers

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import com.stripe.android.financialconnections.ui.FinancialConnectionsSheetNativeActivity

/**
 * Runs [ActivityFlowCollector] while the activity is at least started.
 */
class LifecycleStartedCollector(private val activity: FinancialConnectionsSheetNativeActivity) {

    suspend fun collect() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            ActivityFlowCollector(activity).collect()
        }
    }
}
