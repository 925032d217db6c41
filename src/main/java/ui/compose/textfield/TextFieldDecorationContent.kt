/*
 * Lays out decorated content around textField from four values passed in on each call (a progress,
 * two icon colors and a placeholder alpha), plus the captured slots and settings. It derives
 * change flags for those four values. Unless the flags match the skip pattern and x() returns
 * true, it wraps each present slot through c_2.b and passes everything to
 * MenuClickListener.DecorationLayout; otherwise it calls L on the composer.
 */
package ui.compose.textfield

import F.Y_2
import R.h2_2
import R.p2
import R.q2_2
import R.r2_2
import Y.*
import androidx.compose.runtime.Composer
import app.persistentmap.c_2
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function6
import r0.u_2

internal class TextFieldDecorationContent(
    val leadingIcon: Function2<Composer, Int, Unit>?,
    val trailingIcon: Function2<Composer, Int, Unit>?,
    val value: String,
    val colors: h2_2,
    val enabled: Boolean,
    val focused: Boolean,
    val prefix: Function2<Composer, Int, Unit>?,
    val suffix: Function2<Composer, Int, Unit>?,
    val textField: Function2<Composer, Int, Unit>,
    val singleLine: Boolean,
    val contentPadding: Y_2,
    val readOnly: Boolean
) : Function6<Any?, Any?, Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(
        progress: Any?,
        leadingIconColor: Any?,
        trailingIconColor: Any?,
        placeholderAlpha: Any?,
        composer: Any?,
        changed: Any?
    ): Any {
        val progressValue = (progress as Number).toFloat()
        val leadingColor = (leadingIconColor as u_2).a
        val trailingColor = (trailingIconColor as u_2).a
        val alpha = (placeholderAlpha as Number).toFloat()
        val currentComposer = composer as Composer
        val changedFlags = (changed as Number).toInt()
        // Each value has a three-bit slot, under masks 14, 112, 896 and 7168 in argument order. An
        // empty slot is filled by comparing the value: it gets 4, 32, 256 or 2048 when c or e
        // returns true, and half that otherwise.
        var dirty = if ((changedFlags and 14) == 0) {
            (if ((currentComposer as p_2).c(progressValue)) 4 else 2) or changedFlags
        } else {
            changedFlags
        }
        if ((changedFlags and 112) == 0) {
            dirty = dirty or (if ((currentComposer as p_2).e(leadingColor)) 32 else 16)
        }
        if ((changedFlags and 896) == 0) {
            dirty = dirty or (if ((currentComposer as p_2).e(trailingColor)) 256 else 128)
        }
        val flags = if ((changedFlags and 7168) == 0) {
            dirty or (if ((currentComposer as p_2).c(alpha)) 2048 else 1024)
        } else {
            dirty
        }
        // 46811 keeps bit 0 and the lowest and highest bit of each three-bit slot up to bit 15,
        // while 9362 sets bits 1, 4, 7, 10 and 13. The L branch therefore runs only when each slot
        // has just its lowest bit, bit 0 is clear and x() is true.
        if ((flags and 46811) != 9362 || !(currentComposer as p_2).x()) {
            val leadingIconContent = leadingIcon?.let {
                c_2.b(
                    -753626064,
                    currentComposer,
                    p2(
                        progressValue,
                        trailingColor,
                        it,
                        readOnly,
                        leadingColor,
                        1
                    )
                )
            }
            // Built only for a non-null trailingIcon when value is empty and alpha is above 0, so
            // value "a" or alpha 0 gives null.
            val trailingIconContent =
                if (trailingIcon != null && value.length == 0 && alpha > 0f) {
                    c_2.b(
                        -848031908,
                        currentComposer,
                        r2_2(alpha, colors, enabled, trailingIcon, 1)
                    )
                } else {
                    null
                }
            // Prefix and suffix colors come from colors for the current enabled and focused state,
            // read from field a of the returned value.
            val prefixColor = (colors.a_4(enabled, focused, currentComposer).value as u_2).a
            val prefixContent = prefix?.let {
                c_2.b(
                    -816802558,
                    currentComposer,
                    q2_2(prefixColor, it, 2)
                )
            }
            val suffixColor = (colors.i(enabled, focused, currentComposer).value as u_2).a
            val suffixContent = suffix?.let {
                c_2.b(
                    -2104269322,
                    currentComposer,
                    q2_2(suffixColor, it, 3)
                )
            }
            // Flags are shifted left by 21 and masked with 29360128 (bits 22 to 24), which moves
            // the progress slot up, then ORed with 6; a progress slot of 4 gives 8388614.
            MenuClickListener.DecorationLayout(
                textField,
                leadingIconContent,
                trailingIconContent,
                prefixContent,
                suffixContent,
                singleLine,
                progressValue,
                contentPadding,
                currentComposer,
                ((flags shl 21) and 29360128) or 6
            )
        } else {
            (currentComposer as p_2).L()
        }
        return Unit
    }
}
