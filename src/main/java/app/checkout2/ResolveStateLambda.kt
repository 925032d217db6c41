/*
 * Resolves the primary button state. A supplied state is returned as is; otherwise a disabled
 * button is built from the configured label and click handler and kept only if the screen or the
 * selection allows it.
 */
package app.checkout2

import configuration.StringResources
import app.badge.ButtonState
import app.payment.ui.ScreenState
import app.store.StateHolder
import selection.PaymentSelection
import io.ktor.utils.io.internal.p_2

internal class ResolveStateLambda(private val config: StateHolder) {

    suspend operator fun invoke(
        screen: ScreenState,
        isLinkEnabled: Boolean,
        paymentMethod: PaymentSelection?,
        initialState: ButtonState?,
    ): ButtonState? {
        if (initialState != null) return initialState

        val button = ButtonState(
            text = (config.primary as StringResources).label.let {
                // Uses the configured label when present, otherwise a fixed string resource.
                if (it != null) p_2.Q(it) else p_2.J(2131952227)
            },
            onClick = config.secondary,
            isVisible = isLinkEnabled && paymentMethod != null,
            isEnabled = false,
        )
        // Returns null when the screen is not valid and the selection is null or incomplete.
        return button.takeIf { screen.isValid || paymentMethod?.isComplete() == true }
    }
}
