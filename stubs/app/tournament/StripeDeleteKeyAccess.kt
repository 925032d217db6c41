// Stands in for the obfuscated names of Stripe's StripeEditText internals that the delete-key
// handler reads: the last-key-was-delete flag (s, internal to the library, reached through its
// accessors), the private delete-empty listener (u) and that listener's call (r).
package app.tournament

import com.stripe.android.view.StripeEditText

var StripeEditText.s: Boolean
    get() = StripeEditText::class.java.getMethod("isLastKeyDelete\$payments_core_release").invoke(this) as Boolean
    set(value) {
        StripeEditText::class.java.getMethod("setLastKeyDelete\$payments_core_release", Boolean::class.javaPrimitiveType)
            .invoke(this, value)
    }

val StripeEditText.u: StripeEditText.DeleteEmptyListener?
    get() = StripeEditText::class.java.getDeclaredField("deleteEmptyListener").apply { isAccessible = true }.get(this)
        as StripeEditText.DeleteEmptyListener?

fun StripeEditText.DeleteEmptyListener.r() = onDeleteEmpty()
