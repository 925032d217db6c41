/*
 * Turns each screen update into a primary button state and passes it to the delegate collector. A
 * supplied initial state is forwarded unchanged for every update; otherwise the text, visibility
 * and enabled flag come from the update, config and selection.
 */
package app.checkout2

import paymentmethod.PaymentMethodType
import cardscan.DynamicText
import configuration.StringResources
import app.badge.ButtonState
import app.payment.ui.CvcRecollectionSection
import app.payment.ui.LinkState
import app.payment.ui.ScreenState
import app.payment.ui.ScreenUpdate
import app.store.StateHolder
import selection.CardPaymentSelection
import selection.PaymentSelection
import io.ktor.utils.io.internal.p_2
import flow.FlowCollector

internal class ScreenStateEmitter(
    private val delegate: FlowCollector<ButtonState?>,
    private val initialState: ButtonState?,
    private val config: StateHolder,
    private val mandate: DynamicText?,
    private val isSaveForFuture: Boolean,
    private val paymentMethod: PaymentSelection?,
    private val screen: ScreenState,
    private val canEdit: Boolean,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // A value that is not a ScreenUpdate throws ClassCastException.
        val update = value as ScreenUpdate
        val button = initialState ?: run {
            val message = update.message
            // Text priority: update message, then configured label, then mandate text when
            // config.flag is set, then fixed string resources.
            val text = if (message != null) {
                message.text
            } else {
                val label = (config.primary as StringResources).label
                if (label != null) {
                    p_2.Q(label)
                } else if (config.flag) {
                    if (mandate != null) mandate.resolve() else p_2.J(2131952389)
                } else {
                    p_2.J(2131952467)
                }
            }
            val onClick = config.secondary
            // Requires save-for-future and a selection; under LinkState CVC recollection, a
            // card-type CardPaymentSelection also needs canEdit, while other selections stay
            // visible.
            val isCustomButtonVisibilityValid = if (isSaveForFuture && paymentMethod != null) {
                val section = screen as? CvcRecollectionSection
                if (section?.cvcRecollectionState is LinkState) {
                    (paymentMethod as? CardPaymentSelection)?.method?.type != PaymentMethodType.Card || canEdit
                } else {
                    true
                }
            } else {
                false
            }
            // The button is enabled only when the update has no message, and becomes null when the
            // update is not visible.
            ButtonState(
                text = text,
                onClick = onClick,
                isVisible = isCustomButtonVisibilityValid,
                isEnabled = update.message == null,
            ).takeIf { update.isVisible }
        }
        delegate.emit(button)
    }
}
