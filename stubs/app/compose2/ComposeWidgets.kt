// Stands in for a library form's composables: the field container, the text field and the column
// panel (merged by R8 into the class the code calls ColumnPanel), renderer stand-ins that draw
// nothing, as is the row of a field's trailing icon; the icon (ProgressItem); and the label spec
// the text field takes (ListPopKt), which only the renderer reads.
package app.compose2

import app.dispatch.ColumnPanel

interface ListPopKt

/** A field's trailing icon: its drawable, whether it is tinted, its description and its kind. */
class ProgressItem(val icon: Int, val isTintable: Boolean, val contentDescription: Int?, val kind: Int)

object ComposeWidgets {
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun container(
        modifier: Any?, state: Any?, index: Int, enabled: Boolean, readOnly: Boolean, tag: Int?,
        content: Any?, composer: Any?, changed: Int, dflts: Int,
    ) {}

    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun textField(
        value: Any?, enabled: Boolean, readOnly: Boolean, label: String, hint: String, labelSpec: Any?,
        singleLine: Boolean, visible: Boolean, modifier: Any?, inputSpec: Any?, interactionSource: Any?,
        focusState: Any?, onValueChange: Any?, onDone: Any?, composer: Any?, changed: Int, dflts: Int,
    ) {}

    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun progressRow(item: ProgressItem, enabled: Boolean, modifier: Any?, composer: Any?, changed: Int, dflts: Int) {}
}

@Suppress("UNUSED_PARAMETER", "UnusedReceiverParameter")
fun ColumnPanel.panel(
    enabled: Boolean, state: Any?, scrollState: Any?, index: Int, display: Any?, readOnly: Boolean,
    panelLambda: Any?, composer: Any?, changed: Int, dflts: Int,
) {}
