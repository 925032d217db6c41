// Stands in for renamed Compose foundation text-field pieces under the textfield package: IME
// options, offset mapping and the input service (handed on to Compose), the field value with its
// packed selection (start high 32 bits, end low), the selection manager and its context-menu
// actions (0 cut, 1 copy, 2 paste, 3 select all, then the menu closes), the field's layout state,
// and the edit-command text formatting.
package textfield

import androidx.compose.runtime.State
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult

typealias ImeOptions = androidx.compose.ui.text.input.ImeOptions
typealias OffsetMapping = androidx.compose.ui.text.input.OffsetMapping
typealias TextInputService = androidx.compose.ui.text.input.TextInputService

/** A field's annotated text and packed selection. */
class TextFieldState(@JvmField val annotatedString: AnnotatedString, @JvmField val selection: Long)

/** A text field's state as selection code reads it. */
interface FieldStateView {
    fun layoutResult(): Any?
}

/** The selection manager of a text field. */
interface FieldSelectionManager {
    val editableState: State<Any?>
    val clipboard: Any?
    val state: FieldStateView?
    fun value(): TextFieldState
    fun isEnabled(): Boolean
    fun cut()
    fun copy()
    fun paste()
    fun selectAll()
}

/** A context menu that can be closed. */
interface MenuCloser {
    fun close()
}

/** A context-menu item's action on the field's selection manager. */
class MenuAction(@JvmField val menuState: Any?, @JvmField val manager: FieldSelectionManager, @JvmField val code: Int) : () -> Unit {
    override fun invoke() {
        when (code) {
            0 -> manager.cut()
            1 -> manager.copy()
            2 -> manager.paste()
            3 -> manager.selectAll()
        }
        (menuState as? MenuCloser)?.close()
    }
}

/** A text layout result wrapper: the layout. */
interface LayoutResultView {
    val layout: TextLayoutResult?
}

object TextFormatting {
    @JvmStatic
    fun startWith(prefix: String): StringBuilder = StringBuilder(prefix)

    /** Appends the value and the closing character. */
    @JvmStatic
    fun finish(builder: StringBuilder, value: Int, end: Char): String = builder.append(value).append(end).toString()
}
