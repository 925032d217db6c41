// Stands in for a list screen's state as an add step updates it: the items flow, an item, and the
// placeholder item shown while a new one loads.
package lists

import kotlinx.coroutines.flow.MutableStateFlow

interface ListItem

object Placeholder : ListItem {
    @JvmField val instance: ListItem = Placeholder
}

class ItemListState(initial: List<ListItem> = emptyList()) {
    @JvmField val items: MutableStateFlow<Any?> = MutableStateFlow(initial)
}
