/*
 * Captures the arguments of one v0_2.d call and replays it when invoked with a Composer and change
 * flags. It is called as a two-argument function with untyped arguments, so a first argument that
 * is not a Composer or a second that is not a Number fails the casts.
 */
package ui.compose.textfield

import E.j_2
import F.Y_2
import H6.v0_2
import R.h2_2
import Y.d_2
import Y0.H_2
import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function2

internal class TextFieldComposable(
    val text: String,
    val leadingIcon: Function2<Composer, Int, Unit>?,
    val textStyle: H_2,
    val placeholder: Function2<Composer, Int, Unit>?,
    val label: Function2<Composer, Int, Unit>?,
    val trailingIcon: Function2<Composer, Int, Unit>?,
    val prefix: Function2<Composer, Int, Unit>?,
    val enabled: Boolean,
    val focused: Boolean,
    val singleLine: Boolean,
    val interactionSource: j_2,
    val contentPadding: Y_2,
    val colors: h2_2,
    val flags: Int,
    val changed: Int
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any {
        val currentComposer = composer as Composer
        (changed as Number).toInt()
        // Only flags gets bit 0 forced on before d_2.I, so 4 becomes 5 and 5 stays 5; the stored
        // changed value passes through d_2.I with its bits unchanged.
        val updatedFlags = d_2.I(flags or 0b1)
        val updatedChanged = d_2.I(this.changed)
        v0_2.d(
            text,
            leadingIcon,
            textStyle,
            placeholder,
            label,
            trailingIcon,
            prefix,
            enabled,
            focused,
            singleLine,
            interactionSource,
            contentPadding,
            colors,
            currentComposer,
            updatedFlags,
            updatedChanged
        )
        return Unit
    }
}
