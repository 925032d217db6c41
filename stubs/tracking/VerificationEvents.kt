// Stands in for Financial Connections' verification analytics (not in the served 20.32.0): the
// tracker and the success and error events of a pane's verification, with the error causes.
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")
package tracking

import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest.Pane

interface VerificationEventTracker {
    fun track(eventName: String, params: Map<String, String>)
}

enum class VerificationErrorType {
    ConfirmVerificationSessionError,
}

class VerificationSuccessEvent(val pane: Pane) {
    val eventName = "networking.verification.success"
    val params = mapOf("pane" to pane.value)
}

class VerificationErrorEvent(val pane: Pane, val errorCause: VerificationErrorType) {
    val eventName = "networking.verification.error"
    val params = mapOf("pane" to pane.value, "error" to errorCause.name)
}
