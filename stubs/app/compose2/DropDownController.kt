// Stand-in for the renamed payment-UI drop-down controller a drop-down field reads: the options in
// order, the selected one (a state flow; select changes it), the label resource, the label of an
// option, whether a single option is locked and whether the field is the tiny variant; and
// dropDownFieldModifier, the field's base modifier (plain).
package app.compose2

import androidx.compose.ui.Modifier
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

open class DropDownController(
    val options: List<Any?>,
    initial: Any? = options.firstOrNull(),
    labelResId: Int? = null,
    val lockSingleOption: Boolean = false,
    val tiny: Boolean = false,
    private val label: (Any?) -> String = { it.toString() },
) {
    val labelResId: StateFlow<Int?> = MutableStateFlow(labelResId)

    private val selected = MutableStateFlow(initial)

    val selectedOption: StateFlow<Any?> = selected

    fun optionLabel(option: Any?): String = label(option)

    fun select(option: Any?) {
        selected.value = option
    }
}

val dropDownFieldModifier: Modifier = Modifier
