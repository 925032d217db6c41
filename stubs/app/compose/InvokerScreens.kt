@file:Suppress("INVISIBLE_REFERENCE")
// Stands in for lowered composables merged into classes of the tree, as the invoker calls them: a
// model screen and its model, the color text field, the analytics text block, the event and
// verification contents, and a bank-linking activity's content (q); renderers that draw nothing.
package app.compose

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.stripe.android.financialconnections.ui.FinancialConnectionsSheetNativeActivity

interface ScreenModel

@Suppress("UNUSED_PARAMETER")
object ScreenComposables {
    @JvmStatic
    fun modelScreen(model: ScreenModel, onClose: Function0<Unit>, modifier: Modifier, onEvent: Any?, composer: Composer, changed: Int) {}
}

@Suppress("UNUSED_PARAMETER", "UnusedReceiverParameter")
fun app.firebase.FirestoreProvider.colorTextField(
    modifier: Modifier, colorSpec: colors.ColorSpec, text: String, onChange: Function1<String, Unit>, composer: Composer, changed: Int,
) {}

@Suppress("UNUSED_PARAMETER", "UnusedReceiverParameter")
fun app.dispatch.AnalyticsConfig.render(first: String, second: String, third: String, fourth: String, composer: Composer, changed: Int) {}

@Suppress("UNUSED_PARAMETER", "UnusedReceiverParameter")
fun bundles.BundleUtils.eventContent(
    first: Function0<Unit>, second: Function0<Unit>, content: content.ComposeContent, event: app.notice.ComposeEvent, composer: Composer, changed: Int,
) {}

@Suppress("UNUSED_PARAMETER", "UnusedReceiverParameter")
fun bundles.BundleUtils.verificationContent(
    content: content.ComposeContent, session: app.verification.confirm.VerificationSession, dispatcher: Any?, invoker: Any?, composer: Composer, changed: Int,
) {}

@Suppress("UNUSED_PARAMETER", "UnusedReceiverParameter")
internal fun FinancialConnectionsSheetNativeActivity.q(match: matching.Match, pool: pooling.Pool, tagState: app.tagged.TagState, composer: Composer, changed: Int) {}
