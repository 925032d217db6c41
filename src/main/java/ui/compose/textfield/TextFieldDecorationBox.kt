/*
 * Receives an inner field lambda on each call and passes it, with the captured decoration
 * arguments, to v0_2.d, choosing one of two n2_2 values by whether a leading icon exists. It first
 * fills the inner field's change bits if the caller left them unset, then either makes the call or
 * calls L on the composer.
 */
package ui.compose.textfield

import E.j_2
import H6.v0_2
import R.h2_2
import R.n2_2
import Y.*
import Y0.H_2
import Y0.z_2
import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3

internal class TextFieldDecorationBox(
    val state: z_2,
    val leadingIcon: Function2<Composer, Int, Unit>?,
    val textStyle: H_2,
    val prefix: Function2<Composer, Int, Unit>?,
    val suffix: Function2<Composer, Int, Unit>?,
    val placeholder: Function2<Composer, Int, Unit>?,
    val enabled: Boolean,
    val focused: Boolean,
    val singleLine: Boolean,
    val interactionSource: j_2,
    val colors: h2_2
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(
        innerTextField: Any?,
        composer: Any?,
        changed: Any?
    ): Any {
        val textField = innerTextField as Function2<Composer, Int, Unit>
        val currentComposer = composer as Composer
        var flags = (changed as Number).toInt()
        // Zero under mask 14 means no state was given for the inner field, so h decides between 4
        // and 2.
        if ((flags and 14) == 0) {
            flags = flags or (if ((currentComposer as p_2).h(textField)) 4 else 2)
        }
        // Mask 91 keeps bits 0, 1, 3, 4 and 6; only a result of 18 together with x() returning
        // true takes the L branch.
        if ((flags and 91) != 18 || !(currentComposer as p_2).x()) {
            // The inner field's bits are shifted left by 3 and masked with 112, so 4 becomes 32.
            v0_2.d(
                state.a.a,
                textField,
                textStyle,
                leadingIcon,
                prefix,
                suffix,
                placeholder,
                enabled,
                focused,
                singleLine,
                interactionSource,
                if (leadingIcon == null) {
                    n2_2.i(n2_2.a)
                } else {
                    n2_2.h(n2_2.a)
                },
                colors,
                currentComposer,
                (flags shl 3) and 112,
                0
            )
        } else {
            (currentComposer as p_2).L()
        }
        return Unit
    }
}
