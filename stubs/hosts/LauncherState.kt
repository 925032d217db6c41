// Stands in for the bank-account collector's Financial Connections launcher built from its
// activity and result callback. A plain stand-in: no Financial Connections flow can be shown here,
// so present shows nothing and no result comes back.
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_INTERFACE", "EXPOSED_PROPERTY_TYPE")
package hosts

import androidx.activity.ComponentActivity
import com.stripe.android.financialconnections.FinancialConnectionsSheet
import com.stripe.android.financialconnections.launcher.FinancialConnectionsSheetLauncher

class LauncherState(val activity: ComponentActivity, val callback: Any) : FinancialConnectionsSheetLauncher {
    override fun present(configuration: FinancialConnectionsSheet.Configuration) {}
}
