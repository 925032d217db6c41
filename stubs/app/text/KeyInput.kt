// Stands in for the renamed Compose text-field key input under app.text: the field's value and
// callbacks, the dead-key combiner, the key-to-command mapping and the key command run on a
// prepared selection (the commands themselves are not rebuilt: a command leaves the text as is).
package app.text

import android.view.KeyEvent
import app.edit.TextValue
import app.selection.PreparedSelection
import kotlin.jvm.internal.Ref

class TextKeyInput(
    @JvmField var value: TextValue,
    @JvmField val editable: Boolean = true,
    @JvmField val onValueChange: (TextValue) -> Unit = {},
) {
    /** Holds the accent of a dead key until the next key. */
    class DeadKeyCombiner {
        @JvmField var pendingAccent: Int? = null
    }

    class SelectionState {
        @JvmField var cachedValue: Any? = null
    }

    fun interface KeyMapping {
        /** The command of a key, 0 for none. */
        fun map(event: KeyEvent): Int
    }

    class FieldState {
        @JvmField var layout: Any? = null

        fun layoutResult(): Any? = layout
    }

    class History {
        @JvmField var forceSnapshot = false
    }

    @JvmField val deadKeyCombiner = DeadKeyCombiner()
    @JvmField val selectionState = SelectionState()
    @JvmField var keyMapping = KeyMapping { 0 }
    @JvmField val fieldState = FieldState()
    @JvmField val offsetMapping: Any? = null
    @JvmField val history: History? = History()

    /** Applies edit commands; a commit replaces the selection with its text. */
    fun apply(commands: List<*>) {
        for (command in commands) {
            if (command is app.edit.CommitText) {
                val start = (value.selection shr 32).toInt().coerceIn(0, value.text.length)
                val end = value.selection.toInt().coerceIn(start, value.text.length)
                val text = value.text.substring(0, start) + command.text + value.text.substring(end)
                val cursor = (start + command.text.length).toLong()
                value = TextValue(text, (cursor shl 32) or cursor)
                onValueChange(value)
            }
        }
    }
}

/** Runs key command [command] on a prepared selection. */
class KeyCommandAction(
    @JvmField val command: Int,
    @JvmField val input: TextKeyInput,
    @JvmField val handled: Ref.BooleanRef,
) : (PreparedSelection) -> Unit {
    override fun invoke(selection: PreparedSelection) {}
}
