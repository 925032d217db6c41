// Stands in for the renamed Compose text selection a key command edits under app.selection: the
// text and packed selection it starts from, with the offset mapping, layout and selection state.
package app.selection

import app.edit.TextValue

class PreparedSelection(
    @JvmField val value: TextValue,
    @JvmField val offsetMapping: Any?,
    @JvmField val layoutResult: Any?,
    @JvmField val state: Any?,
) {
    @JvmField var text: String = value.text
    @JvmField var selection: Long = value.selection
}
