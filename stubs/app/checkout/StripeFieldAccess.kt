// Stands in for the obfuscated names of Stripe field internals that the shared text watcher reads
// (private to the library, reached through its synthetic accessors): a CVC field's card brand (G)
// and unvalidated CVC (e) with its normalized text (e), the brand's max-length check (c), and a
// field's after-text-changed listener (t) with its call (a).
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.checkout

import com.stripe.android.cards.Cvc
import com.stripe.android.model.CardBrand
import com.stripe.android.view.CvcEditText
import com.stripe.android.view.StripeEditText

val CvcEditText.G: CardBrand
    get() = CvcEditText::class.java.getMethod("access\$getCardBrand\$p", CvcEditText::class.java).invoke(null, this) as CardBrand

internal fun CvcEditText.e(): Cvc.Unvalidated =
    CvcEditText::class.java.getMethod("access\$getUnvalidatedCvc", CvcEditText::class.java).invoke(null, this) as Cvc.Unvalidated

internal val Cvc.Unvalidated.e: String get() = normalized

fun CardBrand.c(cvc: String): Boolean = isMaxCvc(cvc)

val StripeEditText.t: StripeEditText.AfterTextChangedListener?
    get() = StripeEditText::class.java.getDeclaredField("afterTextChangedListener").apply { isAccessible = true }.get(this)
        as StripeEditText.AfterTextChangedListener?

fun StripeEditText.AfterTextChangedListener.a(text: String) = onTextChanged(text)

/** Runs the CVC field's completion callback, an internal property of the library read through its getter. */
@Suppress("UNCHECKED_CAST")
fun CvcEditText.runCompletionCallback() {
    (CvcEditText::class.java.getMethod("getCompletionCallback\$payments_core_release").invoke(this) as () -> Unit)()
}
