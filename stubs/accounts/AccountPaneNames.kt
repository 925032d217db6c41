// Stands in for renamed Financial Connections account pane pieces: the pane's list state (loading,
// failed, its items), the selection callback of a row, the placeholder and trailing contents shown
// while nothing is loaded (renderer stand-ins that draw nothing) and the pane's view model (the
// account picker's).
package accounts

import androidx.compose.runtime.Composer

interface ItemsState {
    val isLoading: Boolean
    val isError: Boolean
    val items: List<Any?>
}

fun interface ItemSelector {
    fun select(item: Any?)
}

object EmptyItemsContent {
    @JvmField val placeholderContent: (Composer, Int) -> Unit = { _, _ -> }
    @JvmField val trailingContent: (Composer, Int) -> Unit = { _, _ -> }
}

typealias PaneViewModel = app.dordevik.flow.AccountSelectionViewModel
