/*
 * Builds a PoolDetailFragment from the screen state, mandate text, selection and button state,
 * adding the StateHolder captured at construction.
 */
package app.checkout2

import cardscan.DynamicText
import app.badge.ButtonState
import app.payment.ui.ScreenState
import app.store.StateHolder
import selection.PaymentSelection

internal class ProcessStateLambda(private val config: StateHolder) {

    /**
     * isVisible is passed on as isSaveForFuture, and customerState is read from screen.state; no
     * argument is checked or transformed here.
     */
    suspend operator fun invoke(
        screen: ScreenState,
        isVisible: Boolean,
        mandate: DynamicText?,
        paymentMethod: PaymentSelection?,
        initialState: ButtonState?,
        isEditable: Boolean,
    ): PoolDetailFragment = PoolDetailFragment(
        customerState = screen.state,
        initialState = initialState,
        config = config,
        mandate = mandate,
        isSaveForFuture = isVisible,
        paymentMethod = paymentMethod,
        screen = screen,
        canEdit = isEditable,
    )
}
