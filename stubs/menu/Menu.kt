// Stand-ins for a renamed text context menu: the scope items are added to (label, enabled, action)
// and the menu's open state, which its actions close.
package menu

import labels.MenuLabel
import textfield.MenuCloser

class MenuScope {
    class Item(val label: MenuLabel, val enabled: Boolean, val action: () -> Unit)

    val items = ArrayList<Item>()

    companion object {
        @JvmStatic
        fun addItem(scope: MenuScope, label: MenuLabel, enabled: Boolean, action: () -> Unit) {
            scope.items.add(Item(label, enabled, action))
        }
    }
}

class MenuState : MenuCloser {
    var isOpen = false

    override fun close() {
        isOpen = false
    }
}
