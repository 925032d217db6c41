/*
 * Turns customerState into a flow of primary-button states. Every collect starts a fresh
 * collection of customerState and feeds each update to a new ScreenStateEmitter built from the
 * same fixed inputs.
 */
package app.checkout2

import app.badge.ButtonState
import app.payment.ui.ScreenState
import app.store.StateHolder
import cardscan.DynamicText
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import selection.PaymentSelection

/**
 * The primary button's state flow: each screen update of [customerState] becomes a button state
 * through [ScreenStateEmitter].
 */
internal class PoolDetailFragment(
    private val customerState: Any?,
    private val initialState: ButtonState?,
    private val config: StateHolder,
    private val mandate: DynamicText?,
    private val isSaveForFuture: Boolean,
    private val paymentMethod: PaymentSelection?,
    private val screen: ScreenState,
    private val canEdit: Boolean,
) : Flow<ButtonState?> {

    /**
     * customerState is typed Any? and is cast only here, so a value that is not a Flow fails with
     * ClassCastException when collected.
     */
    override suspend fun collect(collector: FlowCollector<ButtonState?>) {
        (customerState as Flow<*>).collect(
            ScreenStateEmitter(collector, initialState, config, mandate, isSaveForFuture, paymentMethod, screen, canEdit)
        )
    }
}
