/*
 * Captures every argument of a ComposeWidgets.textField call and replays that call when invoked
 * with a composer and a number. The same text field can then be composed again with the same
 * inputs. The state objects and callbacks are held by reference and passed back as they are.
 */
package app.compose2

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.payments.lambdas.InteractionSource
import app.payments.lambdas.InteractionState
import app.text.InputSpec
import app.text.TextFieldState
import app.ui4.ComposeUtils
import kotlin.jvm.internal.Lambda

// Restart lambda: re-invokes the text field composable with the captured arguments.
class TextFieldLambda(
    val value: TextFieldState,
    val enabled: Boolean,
    val readOnly: Boolean,
    val label: String,
    val hint: String,
    val labelSpec: ListPopKt,
    val singleLine: Boolean,
    val visible: Boolean,
    val modifier: Modifier,
    val inputSpec: InputSpec,
    val interactionSource: InteractionSource,
    val focusState: InteractionState,
    val onValueChange: (String) -> Unit,
    val onDone: (String) -> Unit,
    val changedFlags: Int,
    val defaultFlags: Int,
) : Lambda<Any>(2), Function2<Any?, Any?, Any> {

    /**
     * The first argument must be a Composer and the second a Number, otherwise the casts below
     * throw ClassCastException.
     */
    override operator fun invoke(a: Any?, b: Any?): Any {
        val composer = a as Composer
        @Suppress("UNUSED_VARIABLE")
        val _b = (b as Number).toInt()
        // Bit 0 of the stored changed flags is set before ComposeUtils.updateChangedFlags sees
        // them, so 0b010 is passed in as 0b011.
        val __changed = ComposeUtils.updateChangedFlags(changedFlags or 0b1)
        // Default flags are passed on unchanged.
        val __dflts = defaultFlags
        // Every captured field goes back to its parameter of the same name, with the composer and
        // both flag values added at the end.
        return ComposeWidgets.textField(
            value = value,
            enabled = enabled,
            readOnly = readOnly,
            label = label,
            hint = hint,
            labelSpec = labelSpec,
            singleLine = singleLine,
            visible = visible,
            modifier = modifier,
            inputSpec = inputSpec,
            interactionSource = interactionSource,
            focusState = focusState,
            onValueChange = onValueChange,
            onDone = onDone,
            composer = composer,
            changed = __changed,
            dflts = __dflts
        )
    }
}
