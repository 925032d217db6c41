// Stands in for the obfuscated names of Stripe field internals that the field delegates reach
// (private to the served library, read through its synthetic accessors or reflection): a card
// number layout's progress view (N0) and its fade animations, the BECS mandate text's factory (a)
// and its context, the expiry field's separator update (d), the postal field's hint update (d) and
// number-only input (c), a country layout's locale (z) and the country lookup by code (findEntry).
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PROPERTY_TYPE", "EXPOSED_RECEIVER_TYPE")
package inputs

import android.content.Context
import android.view.animation.Animation
import com.stripe.android.core.model.Country
import com.stripe.android.core.model.CountryCode
import com.stripe.android.core.model.CountryUtils
import com.stripe.android.view.BecsDebitMandateAcceptanceTextFactory
import com.stripe.android.view.BecsDebitMandateAcceptanceTextView
import com.stripe.android.view.CardNumberTextInputLayout
import com.stripe.android.view.CardWidgetProgressView
import com.stripe.android.view.CountryTextInputLayout
import com.stripe.android.view.ExpiryDateEditText
import com.stripe.android.view.PostalCodeEditText
import java.util.Locale

private fun Any.privateField(owner: Class<*>, name: String): Any? =
    owner.getDeclaredField(name).apply { isAccessible = true }.get(this)

internal val CardNumberTextInputLayout.N0: CardWidgetProgressView
    get() = privateField(CardNumberTextInputLayout::class.java, "progressView") as CardWidgetProgressView

internal val CardWidgetProgressView.shown: Animation
    get() = privateField(CardWidgetProgressView::class.java, "fadeIn") as Animation

internal val CardWidgetProgressView.hidden: Animation
    get() = privateField(CardWidgetProgressView::class.java, "fadeOut") as Animation

val BecsDebitMandateAcceptanceTextView.a: BecsDebitMandateAcceptanceTextFactory
    get() = privateField(BecsDebitMandateAcceptanceTextView::class.java, "factory") as BecsDebitMandateAcceptanceTextFactory

val BecsDebitMandateAcceptanceTextFactory.context: Context
    get() = privateField(BecsDebitMandateAcceptanceTextFactory::class.java, "context") as Context

fun ExpiryDateEditText.d(includeSeparatorGaps: Boolean) {
    ExpiryDateEditText::class.java.getDeclaredMethod("updateSeparatorUi", Boolean::class.javaPrimitiveType)
        .apply { isAccessible = true }.invoke(this, includeSeparatorGaps)
}

fun PostalCodeEditText.d(hintRes: Int) {
    PostalCodeEditText::class.java.getDeclaredMethod("updateHint", Int::class.javaPrimitiveType)
        .apply { isAccessible = true }.invoke(this, hintRes)
}

fun PostalCodeEditText.c() = setNumberOnlyInputType()

fun CountryTextInputLayout.z(): Locale =
    CountryTextInputLayout::class.java.getDeclaredMethod("getLocale").apply { isAccessible = true }.invoke(this) as Locale

fun CountryUtils.findEntry(code: CountryCode, locale: Locale): Country? = getCountryByCode(code, locale)
