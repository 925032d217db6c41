// Stands in for renamed Compose text-editing pieces under app.edit: the commit-text command and the
// text field value (text and packed selection, start in the high half).
package app.edit

class CommitText(@JvmField val text: String, @JvmField val newCursorPosition: Int)

class TextValue(@JvmField val text: String, @JvmField val selection: Long) {
    companion object {
        /** A copy with the given text and selection (mask bits 1, 2 keep the state's own). */
        @JvmStatic
        fun copyWith(state: TextValue, text: String, selection: Long, mask: Int): TextValue =
            TextValue(if (mask and 1 != 0) state.text else text, if (mask and 2 != 0) state.selection else selection)
    }
}
