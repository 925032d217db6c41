/*
 * Bundles customer state, the related flows, the current selection, a processing flag and config
 * into one immutable value.
 */
package app.checkout2

import configuration.PaymentOptionsConfig
import configuration.SessionConfig
import app.flow2.DeferredFlowCollector
import flow.CustomerState
import flow.LinkEnabledFlow

/**
 * paymentMethodsFlow, paymentSelection and config may be null; the other fields are required.
 */
internal class CustomerSessionState(
    val customerState: CustomerState,
    val paymentMethodsFlow: DeferredFlowCollector?,
    val isLinkEnabled: LinkEnabledFlow,
    val canRemovePaymentMethods: DeferredFlowCollector,
    val paymentSelection: SessionConfig?,
    val isProcessing: Boolean,
    val config: PaymentOptionsConfig?,
)
