// Stand-in for the obfuscated holder of the Financial Connections sheet's cancel result: a is the
// served Canceled result.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package aa

import com.stripe.android.financialconnections.launcher.FinancialConnectionsSheetActivityResult

object e_2 {
    @JvmField val a: FinancialConnectionsSheetActivityResult = FinancialConnectionsSheetActivityResult.Canceled
}
