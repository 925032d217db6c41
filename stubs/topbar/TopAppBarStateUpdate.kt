// Stands in for Financial Connections' top-bar update of a pane (newer releases than the served
// 20.32.0): the pane shown, whether the close button is enabled and the error details, if any.
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")
package topbar

import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest.Pane

data class TopAppBarStateUpdate(
    val pane: Pane,
    val enableCloseButton: Boolean,
    val details: Throwable?,
)
