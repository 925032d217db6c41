// Stand in for lowered pieces of a served one-time-code field: the content padding and vertical
// arrangement of a lazy column (handed on to Compose), and the key handler of one digit cell:
// Backspace pressed on an empty cell (other than the first) moves focus back and clears the
// previous digit.
package app.compose.fields

import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import com.stripe.android.uicore.elements.OTPElement

typealias FieldLayout = androidx.compose.foundation.layout.PaddingValues

typealias FieldFocus = androidx.compose.foundation.layout.Arrangement.Vertical

class FocusKeyHandler(
    private val index: Int,
    private val focusManager: FocusManager,
    private val element: OTPElement,
    private val value: State<*>,
) : (KeyEvent) -> Boolean {
    override fun invoke(event: KeyEvent): Boolean {
        if (index != 0 && event.type == KeyEventType.KeyDown && event.key == Key.Backspace &&
            (value.value as String).isEmpty()
        ) {
            focusManager.moveFocus(FocusDirection.Previous)
            element.controller.onValueChanged(index - 1, "")
            return true
        }
        return false
    }
}
