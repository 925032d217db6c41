// Stands in for an obfuscated collector block of Financial Connections' native sheet activity
// (kind 14): a view effect opens its URL in the browser or finishes the activity with its result,
// then is marked launched.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE")

package observers

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.stripe.android.financialconnections.presentation.FinancialConnectionsSheetNativeViewEffect
import com.stripe.android.financialconnections.ui.FinancialConnectionsSheetNativeActivity

class ActivityCallback(
    private val activity: FinancialConnectionsSheetNativeActivity,
    private val kind: Int,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(effect: Any?) {
        when (effect) {
            is FinancialConnectionsSheetNativeViewEffect.OpenUrl ->
                activity.startActivity(activity.browserManager.createBrowserIntentForUrl(Uri.parse(effect.url)))
            is FinancialConnectionsSheetNativeViewEffect.Finish -> {
                activity.setResult(
                    Activity.RESULT_OK,
                    Intent().putExtra(FinancialConnectionsSheetNativeActivity.EXTRA_RESULT, effect.result),
                )
                activity.finish()
            }
            else -> return
        }
        activity.viewModel.onViewEffectLaunched()
    }
}
