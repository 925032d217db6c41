// Stands in for the renamed composer's isSkipping and the native sheet activity's obfuscated
// nav-host composable (m, given the sheet state's initial pane and reduced-branding flag): the
// served Composer.skipping and NavHost, the latter called in its compiled form.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_RECEIVER_TYPE")

package app.handlers

import androidx.compose.runtime.Composer
import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest.Pane
import com.stripe.android.financialconnections.ui.FinancialConnectionsSheetNativeActivity

internal fun Composer.isSkipping(): Boolean = skipping

internal fun FinancialConnectionsSheetNativeActivity.m(pane: Any?, reducedBranding: Any?, composer: Composer, changed: Int) {
    javaClass.getMethod(
        "NavHost", Pane::class.java, Boolean::class.javaPrimitiveType, Composer::class.java, Int::class.javaPrimitiveType,
    ).invoke(this, pane as Pane, reducedBranding as Boolean, composer, changed)
}
