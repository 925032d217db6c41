// Stands in for the obfuscated nav-host composable (m) of Financial Connections' native sheet
// activity: the served NavHost, called in its compiled form (with composer and changed flags).
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PARAMETER_TYPE")

package app.firebase

import androidx.compose.runtime.Composer
import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest.Pane
import com.stripe.android.financialconnections.ui.FinancialConnectionsSheetNativeActivity

internal fun FinancialConnectionsSheetNativeActivity.m(pane: Pane, reducedBranding: Boolean, composer: Composer, changed: Int) {
    javaClass.getMethod(
        "NavHost", Pane::class.java, Boolean::class.javaPrimitiveType, Composer::class.java, Int::class.javaPrimitiveType,
    ).invoke(this, pane, reducedBranding, composer, changed)
}
