// Stands in for the payment form library's controllers the tree's lambdas call: the pager of a
// paged element, the focus task that brings a field into view, the searchable dropdown's
// controller (current selection, query and focus changes) and a toggle's checked state.
package elements

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

/** Selects the shown page. */
class Pager {
    val selected = MutableStateFlow(0)

    fun select(page: Int) {
        selected.value = page
    }
}

open class PageController {
    val pager = Pager()
}

/** Brings the requester's field into view once it is focused. */
@OptIn(ExperimentalFoundationApi::class)
class BringIntoViewTask(private val requester: Any?, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (requester) {
            is BringIntoViewRequester -> requester.bringIntoView()
            is relocation.RelocationRequester -> requester.bringIntoView()
        }
    }
}

/** One option of a searchable dropdown. */
data class SearchOption(val name: String, val value: String = name)

/** A searchable dropdown: its options, the current selection, the query and focus. */
open class SearchController(val options: List<SearchOption> = emptyList()) {
    val query = MutableStateFlow("")
    val selection = MutableStateFlow<SearchOption?>(null)
    val focused = MutableStateFlow(false)

    fun currentSelection(): SearchOption? = selection.value

    open fun onQueryChanged(newQuery: String) {
        query.value = newQuery
    }

    open fun onFocusChanged(isFocused: Boolean) {
        focused.value = isFocused
    }
}

/** A checked flag set through its update. */
class CheckedState(initial: Boolean) {
    val flow = MutableStateFlow(initial)

    /** Sets [value] when the current value is [expected] (null: always). */
    fun updateState(expected: Any?, value: Boolean): Boolean {
        if (expected != null && flow.value != expected) return false
        flow.value = value
        return true
    }
}

open class ToggleController(initial: Boolean = false) {
    val checkedState = CheckedState(initial)
}
