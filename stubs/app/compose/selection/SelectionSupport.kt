// Stands in for the renamed autofill modifier of the served Stripe UI library in lowered form
// (modifier, autofill kinds, fill callback, composer, changed): hands on to the served compiled
// composable with the served autofill types.
package app.compose.selection

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.compose.autofill.AutofillKind

object SelectionSupport {
    private val autofill by lazy {
        Class.forName("com.stripe.android.uicore.text.AutofillModifierKt").getMethod(
            "autofill", Modifier::class.java, List::class.java, Function1::class.java, Composer::class.java,
            Int::class.javaPrimitiveType,
        )
    }

    @JvmStatic
    fun selectable(modifier: Modifier, types: List<AutofillKind>, onFill: (String) -> Unit, composer: Composer, changed: Int): Modifier =
        autofill.invoke(null, modifier, types.map { it.served }, onFill, composer, changed) as Modifier
}
