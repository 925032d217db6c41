// Stands in for the renamed digit box of the served Stripe one-time-code field in lowered form
// (value, selected, text style, element, index, focus manager, modifier, enabled, colours,
// placeholder, composer, changed): hands on to the served (private) compiled box through its
// accessor, with the colours rebuilt as the served colour class.
package app.compose.text

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.TextStyle
import app.compose2.OtpElementColors
import com.stripe.android.uicore.elements.OTPElement

object OtpDigitField {
    private const val UI = "com.stripe.android.uicore.elements.OTPElementUIKt"
    private const val COLORS = "com.stripe.android.uicore.elements.OTPElementColors"

    private val box by lazy {
        Class.forName(UI).getMethod(
            "access\$OTPInputBox", String::class.java, Boolean::class.javaPrimitiveType, TextStyle::class.java,
            OTPElement::class.java, Int::class.javaPrimitiveType, FocusManager::class.java, Modifier::class.java,
            Boolean::class.javaPrimitiveType, Class.forName(COLORS), String::class.java, Composer::class.java,
            Int::class.javaPrimitiveType,
        )
    }

    private val colors by lazy {
        Class.forName(COLORS).getConstructor(
            Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
            Class.forName("kotlin.jvm.internal.DefaultConstructorMarker"),
        )
    }

    @JvmStatic
    fun BasicTextFieldWrapper(
        value: String,
        isSelected: Boolean,
        textStyle: TextStyle,
        element: OTPElement,
        index: Int,
        focusManager: FocusManager,
        modifier: Modifier,
        enabled: Boolean,
        style: OtpElementColors,
        placeholder: String,
        composer: Composer,
        changed: Int,
    ) {
        val served = colors.newInstance(style.selectedBorder, style.placeholder, null)
        box.invoke(null, value, isSelected, textStyle, element, index, focusManager, modifier, enabled, served, placeholder, composer, changed)
    }
}
