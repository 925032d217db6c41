// Stands in for the bank-account collector's Financial Connections sheet: it holds the launcher
// the sheet is presented through.
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_INTERFACE", "EXPOSED_PROPERTY_TYPE")
package app.launcher.bankaccount

import com.stripe.android.financialconnections.launcher.FinancialConnectionsSheetLauncher

class InstantDebitsLauncherHolder(@JvmField val launcher: FinancialConnectionsSheetLauncher)
