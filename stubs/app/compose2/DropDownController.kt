// Stands in for the payment form's renamed dropdown field controller as the dropdown reads it: its
// label, options, the selected option and how an option is shown; and the field's base modifier.
package app.compose2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

val dropDownFieldModifier: Modifier = Modifier.fillMaxWidth()

open class DropDownController(
    val options: List<Any?>,
    label: Int? = null,
    initial: Any? = options.firstOrNull(),
    /** Shows only the selected value, without the label. */
    val tiny: Boolean = false,
    /** A single option is fixed and the field does not open. */
    val lockSingleOption: Boolean = false,
    private val display: (Any?) -> String = { it.toString() },
) {
    val labelResId: StateFlow<Int?> = MutableStateFlow(label)
    private val selected = MutableStateFlow(initial)
    val selectedOption: StateFlow<Any?> = selected

    fun optionLabel(option: Any?): String = display(option)

    fun select(option: Any?) {
        selected.value = option
    }
}
