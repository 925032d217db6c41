@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.handlers

import androidx.navigation.NavHostController
import com.stripe.android.financialconnections.ui.FinancialConnectionsSheetNativeActivity

/**
 * Tells the bank-linking screen's (activity's) view model that the activity went to the background (kind 1) or
 * came back (kind 2), with the destination shown at that moment.
 */
class ActivityNavigationLambda(
    private val activity: Any,
    private val navController: NavHostController,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        (activity as FinancialConnectionsSheetNativeActivity).viewModel.onBackgrounded(navController.currentDestination, kind == 1)
    }
}
