/*
 * Wraps one of two composable calls, a lazy column or an input field, as a (Composer, Int) -> Unit
 * so it can be invoked later with the same arguments. Each public constructor fixes kind and packs
 * its arguments into the shared untyped fields. invoke reads kind, casts the fields back to the
 * types that constructor stored, and forwards them. The fields therefore mean different things for
 * each kind, and a new call site must cast in the same slots its constructor filled.
 */
package app.compose.widgets

import alignment.HorizontalAlignment
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import fields.InputFields
import form.FieldCallbacks
import form.FieldOptions
import gestures.FlingHandler
import graphics.ImageSource
import java.io.Serializable
import kotlin.jvm.internal.Lambda
import runtime.ChangedFlags
import spacing.ContentPadding
import spacing.ItemArrangement
import text.TextValue
import widgets.Widgets

/**
 * kind 0 is the lazy column and 1 is the input field; invoke treats any nonzero kind as the input
 * field.
 */
class ComposableAdapter private constructor(
    val kind: Int,
    val modifier: Modifier,
    val state: Any?,
    val colors: Any?,
    val isCustomerAction: Boolean,
    val onTap: Any?,
    val onShown: Any?,
    val onIconPress: Any?,
    val isCompact: Boolean,
    val content: Serializable?,
    val updatedThis: Int,
    val changed1: Int,
) : (Composer, Int) -> Unit {

    /**
     * Lazy column form: updatedThis and changed1 hold its two flag words. content must be a
     * kotlin.jvm.internal.Lambda subclass, or the cast below throws ClassCastException.
     */
    constructor(
        modifier: Modifier,
        state: ListState,
        colors: ContentPadding,
        isCustomerAction: Boolean,
        onTap: ItemArrangement,
        onShown: HorizontalAlignment,
        onIconPress: FlingHandler,
        isCompact: Boolean,
        content: Function1<*, *>,
        updatedThis: Int,
        changed1: Int,
    ) : this(
        0,
        modifier,
        state,
        colors,
        isCustomerAction,
        onTap,
        onShown,
        onIconPress,
        isCompact,
        content as Lambda<*>,
        updatedThis,
        changed1,
    )

    /**
     * Input field form, stored out of name order: title goes to state, text to colors, enabled to
     * isCustomerAction, options to onTap, image to onShown, callbacks to onIconPress, selected to
     * isCompact, hint to content, position to updatedThis and changed to changed1.
     */
    constructor(
        title: String,
        enabled: Boolean,
        text: TextValue,
        options: FieldOptions,
        position: Int,
        image: ImageSource,
        modifier: Modifier,
        selected: Boolean,
        callbacks: FieldCallbacks,
        hint: String,
        changed: Int,
    ) : this(
        1,
        modifier,
        title,
        text,
        enabled,
        options,
        image,
        callbacks,
        selected,
        hint,
        position,
        changed,
    )

    /**
     * The flag words come from the stored fields, not from the changed argument.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // Only the first flag word has the low bit (1) ORed in and passes through
                // ChangedFlags.updateChangedFlags; changed1 is forwarded as stored.
                val flags = ChangedFlags.updateChangedFlags(updatedThis or 1)
                Widgets.lazyColumn(
                    modifier,
                    state as ListState,
                    colors as ContentPadding,
                    isCustomerAction,
                    onTap as ItemArrangement,
                    onShown as HorizontalAlignment,
                    onIconPress as FlingHandler,
                    isCompact,
                    content as Function1<*, *>,
                    composer,
                    flags,
                    changed1,
                )
            }
            else -> {
                // Here changed1 is the input field's only flag word, so it is the one ORed with 1;
                // updatedThis holds position and is passed as a plain argument.
                val flags = ChangedFlags.updateChangedFlags(changed1 or 1)
                InputFields.inputField(
                    state as String,
                    isCustomerAction,
                    colors as TextValue,
                    onTap as FieldOptions,
                    updatedThis,
                    onShown as ImageSource,
                    modifier,
                    isCompact,
                    onIconPress as FieldCallbacks,
                    content as String,
                    composer,
                    flags,
                )
            }
        }
    }
}
