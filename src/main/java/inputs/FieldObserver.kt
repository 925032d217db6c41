/*
 * Acts as a property delegate that pushes each newly assigned value into one target fixed at
 * construction. Each public constructor pairs a target with a kind code and a starting value.
 * ObservableProperty calls afterChange after every write, and afterChange dispatches on the kind,
 * casting the target and values to match. The starting value is stored without calling
 * afterChange, so targets react only to later assignments. A value of the wrong type for the kind
 * throws ClassCastException during the write.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package inputs

import android.text.Html
import android.text.InputFilter
import android.text.method.DigitsKeyListener
import android.text.method.TextKeyListener
import app.checkout.SubmitOneListener
import com.stripe.android.view.BecsDebitMandateAcceptanceTextView
import com.stripe.android.view.CardNumberTextInputLayout
import com.stripe.android.view.CountryTextInputLayout
import com.stripe.android.view.ExpiryDateEditText
import com.stripe.android.view.PostalCodeEditText
import payment.ui.BaseViewHolder
import payment.ui.MenuClickListener
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import td.StringUtils

// kind 0 notifies the holder's listeners; kinds 1-5 update the matching view.
internal class FieldObserver private constructor(
    private val kind: Int,
    private val target: Any,
    initialValue: Any?,
) : ObservableProperty<Any?>(initialValue) {

    /**
     * Starts from an empty string, so the view is not rewritten until a name is assigned.
     */
    constructor(view: BecsDebitMandateAcceptanceTextView) :
        this(1, view, "")

    /**
     * Starts at false, so a first assignment of true plays the shown animation.
     */
    constructor(layout: CardNumberTextInputLayout) :
        this(2, layout, false)

    /**
     * Starts at null, which the country branch ignores.
     */
    constructor(layout: CountryTextInputLayout) :
        this(3, layout, null)

    constructor(text: ExpiryDateEditText) :
        this(4, text, false)

    /**
     * Starts as Global, but assigning Global again still reapplies its settings, because that
     * branch never compares against the old value.
     */
    constructor(text: PostalCodeEditText) :
        this(5, text, SubmitOneListener.Global)

    /**
     * Seeds the property with initial and makes the holder the target whose listeners are
     * notified.
     */
    constructor(defaultValue: Boolean?, initial: Boolean?, holder: ValueHolder) :
        this(0, holder, initial)

    override fun afterChange(
        property: KProperty<*>,
        oldValue: Any?,
        newValue: Any?,
    ) {
        when (kind) {
            0 -> {
                val holder = target as ValueHolder
                // Every write notifies the listeners, even when the new value equals the old one.
                holder.listeners.forEach { it.invoke(newValue as Boolean?) }
            }

            1 -> {
                // A blank string such as "  " becomes null, and the view is then cleared to "".
                val name = (newValue as String)
                    .takeIf { !StringUtils.isNullOrBlank(it) }
                val view = target as BecsDebitMandateAcceptanceTextView
                view.setText(
                    name
                        ?.let {
                            // Formats the string resource with the name and parses the result as
                            // HTML using flags 0.
                            Html.fromHtml(
                                view.a.context.getString(2131952189, it),
                                0,
                            )
                        }
                        ?: ""
                )
            }

            2 -> {
                val old = oldValue as Boolean
                val new = newValue as Boolean
                // Repeating the same value never restarts the animation.
                if (old != new) {
                    val layout = target as CardNumberTextInputLayout
                    layout.N0.startAnimation(
                        if (new) layout.N0.shown else layout.N0.hidden
                    )
                }
            }

            3 -> {
                val code = newValue as BaseViewHolder?
                if (code != null) {
                    val layout = target as CountryTextInputLayout
                    // The code callback fires first; the country callback fires only if findEntry
                    // resolves the code against layout.z().
                    layout.countryCodeChangeCallback.invoke(code)
                    MenuClickListener.findEntry(
                        code,
                        layout.z()
                    )?.let {
                        layout.countryChangeCallback.invoke(it)
                    }
                }
            }

            4 -> {
                val isShow = newValue as Boolean
                (target as ExpiryDateEditText).d(isShow)
            }

            else -> {
                // Because the private constructor only builds kinds 0 to 5, this branch handles
                // only kind 5.
                when (newValue as SubmitOneListener) {
                    // Limits input to five characters and switches to a digits key listener before
                    // calling c().
                    SubmitOneListener.Video -> {
                        (target as PostalCodeEditText).d(2131952153)
                        (target as PostalCodeEditText).setFilters(
                            arrayOf(InputFilter.LengthFilter(5))
                        )
                        (target as PostalCodeEditText).setKeyListener(
                            DigitsKeyListener.getInstance(false, true)
                        )
                        (target as PostalCodeEditText).c()
                    }

                    // Clears all input filters, which drops any earlier five-character limit, and
                    // restores a text key listener.
                    SubmitOneListener.Global -> {
                        (target as PostalCodeEditText).d(2131952141)
                        (target as PostalCodeEditText).setKeyListener(
                            TextKeyListener.getInstance()
                        )
                        (target as PostalCodeEditText).setInputType(112)
                        (target as PostalCodeEditText).setFilters(
                            emptyArray()
                        )
                    }

                    else -> Unit
                }
            }
        }
    }
}
