/*
 * Supplies the Compose content bodies for the activity, and kind picks the body. Both bodies
 * return early when the composer allows skipping. Kind 0 collects the view model's stateFlow as
 * state and passes its content and overlay to the activity's m. The other kind wraps a fresh
 * kind-0 instance in SheetTheme, so theming always sits outside the state rendering.
 */
@file:Suppress("EXPOSED_PARAMETER_TYPE", "INVISIBLE_REFERENCE")
package app.handlers

import androidx.compose.runtime.Composer

import com.stripe.android.financialconnections.ui.FinancialConnectionsSheetNativeActivity

import compose.RuntimeComposer
import compose.StateCollectors

import lambdas.ComposableLambdas

import sheet.SheetUiState

import theme.SheetTheme

/**
 * Compose content of the activity; kind 0 renders the state, any other kind wraps kind 0 in the theme.
 */
class ComposeContentLambda(private val activity: FinancialConnectionsSheetNativeActivity, private val kind: Int) : Function2<Any?, Any?, Any?> {

    override fun invoke(composerArg: Any?, changed: Any?): Any? {
        val composer = composerArg as Composer
        when (this.kind) {
            0 -> {
                // Skipping needs changed masked with 0xb to equal exactly 2 and the composer to be
                // skipping. For example, changed 2 or 6 both give 2 and may skip, while changed 3
                // gives 3 and always renders.
                if (((changed as Number).toInt() and 0xb) == 2 && (composer as RuntimeComposer).isSkipping()) {
                    (composer as RuntimeComposer).skipToGroupEnd()
                } else {
                    val state = StateCollectors.collectAsState(activity.u().stateFlow, composer, 8)
                    activity.m((state.value as SheetUiState).content, (state.value as SheetUiState).overlay, composer, 512)
                }
                return Unit
            }

            else -> {
                if (((changed as Number).toInt() and 0xb) == 2 && (composer as RuntimeComposer).isSkipping()) {
                    (composer as RuntimeComposer).skipToGroupEnd()
                } else {
                    // A new kind-0 lambda is built each time this branch composes and handed to
                    // composableLambda under the given key, so the inner body reads the same
                    // activity.
                    SheetTheme.wrap(ComposableLambdas.composableLambda(-1473290515, composer, ComposeContentLambda(activity, 0)), composer, 6)
                }
                return Unit
            }
        }
    }
}
