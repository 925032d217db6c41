// Stand-in for obfuscated bank-account (Financial Connections) composables t, u and w: renderer
// stand-ins that draw nothing; populateTestCode fills an OTP field with the test-mode code (all
// zeros).
package app.firebase

import com.stripe.android.uicore.elements.OTPElement

object I_2 {
    @JvmStatic fun t(vararg args: Any?) {}
    @JvmStatic fun u(vararg args: Any?) {}
    @JvmStatic fun w(vararg args: Any?) {}

    @JvmStatic
    fun populateTestCode(otpElement: OTPElement) {
        otpElement.controller.onAutofillDigit("0".repeat(otpElement.controller.otpLength))
    }
}
