// Stand in for two lowered pieces of a served one-time-code field: the single-element list its
// autofill types are passed in, and the focus-change callback of one digit cell, which records
// the focused cell's index, or -1 when a selected cell loses focus.
package app.compose.otp

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.focus.FocusState
import kotlin.jvm.internal.Lambda

object FocusStateSupport {
    @JvmStatic fun <T> listOf(element: T): List<T> = java.util.Collections.singletonList(element)
}

class FocusChangeHandler(
    private val focusedIndex: MutableIntState,
    private val isSelected: Boolean,
    private val index: Int,
    arity: Int,
) : Lambda<Unit>(arity), (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        if (focusState.isFocused) {
            focusedIndex.intValue = index
        } else if (isSelected) {
            focusedIndex.intValue = -1
        }
    }
}
