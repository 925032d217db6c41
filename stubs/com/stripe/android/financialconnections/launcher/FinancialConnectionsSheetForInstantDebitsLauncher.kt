// Stands in for Financial Connections' instant-debits launcher (not in the served 20.32.0). A plain
// stand-in: no Financial Connections flow can be shown here, so present shows nothing and no
// result comes back.
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_INTERFACE", "EXPOSED_PROPERTY_TYPE")
package com.stripe.android.financialconnections.launcher

import androidx.activity.ComponentActivity
import com.stripe.android.financialconnections.FinancialConnectionsSheet
import factory.LauncherConfig

class FinancialConnectionsSheetForInstantDebitsLauncher(
    private val activity: ComponentActivity,
    private val callback: LauncherConfig,
) : FinancialConnectionsSheetLauncher {
    override fun present(configuration: FinancialConnectionsSheet.Configuration) {}
}
