// Stands in for the digit flows of the served Stripe one-time-code controller (internal there,
// one state flow per digit), read through its public compiled getter.
package app.compose.widgets

import com.stripe.android.uicore.elements.OTPController
import kotlinx.coroutines.flow.StateFlow

private val fieldValues by lazy { OTPController::class.java.getMethod("getFieldValues\$stripe_ui_core_release") }

@Suppress("UNCHECKED_CAST")
val OTPController.digitFlows: List<StateFlow<String>>
    get() = fieldValues.invoke(this) as List<StateFlow<String>>
