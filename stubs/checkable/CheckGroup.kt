// Stands in for Material's checkable group (com.google.android.material.internal.CheckableGroup,
// newer than the served Material): the chips of one group, single or multiple selection.
package checkable

import android.widget.CompoundButton

class CheckGroup(
    val singleSelection: Boolean,
    var selectionRequired: Boolean,
) {
    val checked = LinkedHashSet<CompoundButton>()
    var onCheckedChanged: (() -> Unit)? = null

    /** Marks [button] checked (unchecking the others in single selection); true when that changed anything. */
    fun check(button: CompoundButton): Boolean {
        if (button in checked) return false
        if (singleSelection) {
            for (other in checked.toList()) uncheck(other, false)
        }
        checked.add(button)
        return true
    }

    /** Unchecks [button] unless it is the last checked one and a selection is required. */
    fun uncheck(button: CompoundButton, selectionRequired: Boolean): Boolean {
        if (button !in checked) return false
        if (selectionRequired && checked.size == 1) return false
        checked.remove(button)
        return true
    }

    fun notifyCheckedChanged() {
        onCheckedChanged?.invoke()
    }
}
