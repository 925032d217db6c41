/*
 * Stores the arguments of one of two composable calls and replays that call when invoked with a
 * Composer and change flags. The first constructor captures arguments for
 * MenuClickListener.DecorationLayout and sets variant 0. The second captures arguments for
 * GameHost.Render and sets variant 1, reusing the same untyped fields. invoke casts the fields
 * back to the types of the selected variant and passes the stored changed value, with bit 0 set,
 * through d_2.I.
 */
package ui.compose.textfield

import F.Y_2
import Y.d_2
import androidx.compose.runtime.Composer
import callback.ValueCallback
import app.forms.GameHost
import app.persistentmap.b_2
import label.ComposeLabel
import kotlin.Function
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

internal class ComposeLambda : Function2<Any?, Any?, Any?> {
    // 0 restarts the decoration layout, 1 restarts the GameHost content.
    val variant: Int
    /**
     * In variant 1, content holds the text, options the items, keyboard the label and callback the
     * value callback, so each field must be cast according to the variant.
     */
    val content: Any?
    val options: Any?
    val keyboard: Any?
    val callback: Any?
    val onValueChange: Function<*>?
    val enabled: Boolean
    val elevation: Float
    /**
     * Holds a Y_2 in variant 0 and a Function0 dismiss callback in variant 1.
     */
    val onDismiss: Any?
    val changed: Int

    constructor(
        content: Function2<Composer, Int, Unit>,
        options: b_2?,
        keyboard: b_2?,
        callback: b_2?,
        onValueChange: b_2?,
        enabled: Boolean,
        elevation: Float,
        onDismiss: Y_2,
        changed: Int
    ) {
        variant = 0
        this.content = content
        this.options = options
        this.keyboard = keyboard
        this.callback = callback
        this.onValueChange = onValueChange
        this.enabled = enabled
        this.elevation = elevation
        this.onDismiss = onDismiss
        this.changed = changed
    }

    constructor(
        enabled: Boolean,
        text: String,
        items: List<*>,
        label: ComposeLabel,
        valueCallback: ValueCallback,
        elevation: Float,
        onSelect: Function1<Any?, Unit>,
        onDismiss: Function0<Unit>,
        changed: Int
    ) {
        variant = 1
        this.enabled = enabled
        this.content = text
        this.options = items
        this.keyboard = label
        this.callback = valueCallback
        this.elevation = elevation
        // The selection callback is stored in onValueChange, the field that variant 0 uses for a
        // b_2.
        this.onValueChange = onSelect
        this.onDismiss = onDismiss
        this.changed = changed
    }

    override fun invoke(
        composer: Any?,
        changed: Any?
    ): Any {
        // Any variant other than 0 takes the GameHost branch; the constructors set only 0 or 1.
        when (variant) {
            0 -> {
                val currentComposer = composer as Composer
                (changed as Number).toInt()
                // OR 1 sets bit 0 of the stored flags, so 6 becomes 7 and 7 stays 7.
                val updatedChanged = d_2.I(this.changed or 1)

                MenuClickListener.DecorationLayout(
                    content as Function2<Composer, Int, Unit>,
                    options as b_2?,
                    keyboard as b_2?,
                    callback as b_2?,
                    onValueChange as b_2?,
                    enabled,
                    elevation,
                    onDismiss as Y_2,
                    currentComposer,
                    updatedChanged
                )

                return Unit
            }
            else -> {
                val currentComposer = composer as Composer
                (changed as Number).toInt()
                val updatedChanged = d_2.I(this.changed or 1)

                GameHost.Render(
                    enabled,
                    content as String,
                    options as List<*>,
                    keyboard as ComposeLabel,
                    callback as ValueCallback,
                    elevation,
                    onValueChange as Function1<Any?, Unit>,
                    onDismiss as Function0<Unit>,
                    currentComposer,
                    updatedChanged
                )

                return Unit
            }
        }
    }
}
