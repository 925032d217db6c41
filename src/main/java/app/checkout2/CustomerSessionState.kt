package app.checkout2

import configuration.PaymentOptionsConfig
import configuration.SessionConfig
import app.flow2.DeferredFlowCollector
import flow.CustomerState
import flow.LinkEnabledFlow

/**
 * paymentMethodsFlow, paymentSelection and config may be null; the other collector and flow fields
 * never are.
 */
internal class CustomerSessionState(
    val customerState: CustomerState,
    val paymentMethodsFlow: DeferredFlowCollector<Any?>?,
    val isLinkEnabled: LinkEnabledFlow,
    val canRemovePaymentMethods: DeferredFlowCollector<Any?>,
    val paymentSelection: SessionConfig?,
    val isProcessing: Boolean,
    val config: PaymentOptionsConfig?,
)
