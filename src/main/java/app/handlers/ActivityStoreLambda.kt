@file:Suppress("EXPOSED_PARAMETER_TYPE", "INVISIBLE_REFERENCE")
package app.handlers

import com.stripe.android.financialconnections.ui.FinancialConnectionsSheetNativeActivity

/**
 * Supplies the activity's view model store (kind 0) or its default creation extras.
 */
class ActivityStoreLambda(private val activity: FinancialConnectionsSheetNativeActivity, private val kind: Int) : Function0<Any> {

    /**
     * Both values are read from the activity at call time, not at construction.
     */
    override fun invoke(): Any {
        return when (this.kind) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
