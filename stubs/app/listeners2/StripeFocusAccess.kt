// Stands in for the obfuscated focus handlers of Stripe's card number, CVC and country fields that
// the shared focus listener (ViewFocusHandler) calls: the served fields' own focus lambdas,
// reached by reflection.
package app.listeners2

import android.view.View
import com.stripe.android.view.CardNumberEditText
import com.stripe.android.view.CountryTextInputLayout
import com.stripe.android.view.CvcEditText

private fun runFocusLambda(owner: Class<*>, name: String, field: View, hasFocus: Boolean) {
    owner.getDeclaredMethod(name, owner, View::class.java, Boolean::class.javaPrimitiveType)
        .apply { isAccessible = true }
        .invoke(null, field, field, hasFocus)
}

internal fun CardNumberEditText.d(hasFocus: Boolean) =
    runFocusLambda(CardNumberEditText::class.java, "_init_\$lambda\$1", this, hasFocus)

internal fun CvcEditText.d(hasFocus: Boolean) =
    runFocusLambda(CvcEditText::class.java, "_init_\$lambda\$1", this, hasFocus)

internal fun CountryTextInputLayout.y(hasFocus: Boolean) =
    runFocusLambda(CountryTextInputLayout::class.java, "_init_\$lambda\$8", this, hasFocus)
