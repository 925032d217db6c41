/*
 * Each invocation builds a new FinancialConnectionsSheetForInstantDebitsLauncher from the stored
 * activity and config and returns it inside an InstantDebitsLauncherHolder; the file-wide
 * suppression lets it reference declarations that would otherwise be invisible here.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.launcher.bankaccount

import com.stripe.android.financialconnections.launcher.FinancialConnectionsSheetForInstantDebitsLauncher
import com.stripe.android.payments.bankaccount.ui.CollectBankAccountActivity
import factory.LauncherConfig

internal class InstantDebitsLauncherFactory(
    val activity: CollectBankAccountActivity,
    val config: LauncherConfig
) : () -> InstantDebitsLauncherHolder {

    override fun invoke() =
        InstantDebitsLauncherHolder(
            launcher = FinancialConnectionsSheetForInstantDebitsLauncher(activity, config)
        )
}
