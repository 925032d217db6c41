// Stand-in for the obfuscated Stripe phone-number element composables: b is a renderer stand-in
// that draws nothing.
package com.stripe.android.uicore.elements

object b_2 {
    @JvmStatic fun b(vararg args: Any?) {}
}
