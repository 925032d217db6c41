// Stand-in for the two obfuscated static accessors of the served Financial Connections sheet
// activity that its lambdas call: m draws the activity's loading content, q finishes it with a
// result. They reach the served activity's own private members by reflection.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package fcsheet

import androidx.compose.runtime.Composer
import com.stripe.android.financialconnections.FinancialConnectionsSheetActivity
import com.stripe.android.financialconnections.launcher.FinancialConnectionsSheetActivityResult

object SheetActivityAccess {
    @JvmStatic
    fun m(activity: FinancialConnectionsSheetActivity, composer: Composer, changed: Int) {
        FinancialConnectionsSheetActivity::class.java
            .getDeclaredMethod("Loading", Composer::class.java, Int::class.javaPrimitiveType)
            .apply { isAccessible = true }
            .invoke(activity, composer, changed)
    }

    @JvmStatic
    fun q(activity: FinancialConnectionsSheetActivity, result: FinancialConnectionsSheetActivityResult) {
        FinancialConnectionsSheetActivity::class.java
            .getDeclaredMethod("finishWithResult", FinancialConnectionsSheetActivityResult::class.java)
            .apply { isAccessible = true }
            .invoke(activity, result)
    }
}
