// Stands in for the core text field's input-session pieces (internal in the served Compose
// foundation): its state, the collector that starts an input session while the field is writeable
// and focused and ends it otherwise (kind 0), the end of a session, its layout result read in call
// form, and the text field's scroller position (made for an orientation and initial offset).
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")
package app.payments.lambdas

import androidx.compose.foundation.text.TextFieldDelegate
import kotlinx.coroutines.flow.FlowCollector
import selection.TextFieldSelectionManager
import textfield.ImeOptions
import textfield.TextInputService

typealias CoreTextFieldState = androidx.compose.foundation.text.LegacyTextFieldState

class InputSessionCollector(
    private val state: CoreTextFieldState,
    private val service: TextInputService,
    private val manager: TextFieldSelectionManager,
    private val imeOptions: ImeOptions,
    @JvmField val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value as Boolean && state.hasFocus) {
            state.inputSession = TextFieldDelegate.restartInput(
                service, manager.value, state.processor, imeOptions, state.onValueChange, state.onImeActionPerformed,
            )
        } else {
            CoreTextFieldSupport.endInputSession(state)
        }
    }
}

object CoreTextFieldSupport {
    /** Hands the session's last value to the field and closes the session, if one is open. */
    @JvmStatic
    fun endInputSession(state: CoreTextFieldState) {
        state.inputSession?.let { TextFieldDelegate.onBlur(it, state.processor, state.onValueChange) }
        state.inputSession = null
    }
}

internal fun CoreTextFieldState.layoutResult(): Any? = layoutResult

fun TextFieldScrollerPosition(orientation: foundation.Orientation, initial: Float): Any =
    androidx.compose.foundation.text.TextFieldScrollerPosition(orientation, initial)
