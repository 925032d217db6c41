/*
 * Walks a ViewGroup's children by index against the live child count. remove deletes the child
 * last returned by next and steps the index back so the following child is not skipped.
 */
package app.ui.views

import android.view.View
import android.view.ViewGroup

class ChildViewIterator(val group: ViewGroup) : MutableIterator<View> {
    var index = 0

    override fun hasNext(): Boolean = this.index < this.group.childCount

    override fun remove() {
        this.index = this.index - 1
        this.group.removeViewAt(this.index)
    }

    override fun next(): View {
        val i = this.index
        this.index = i + 1
        val childAt = this.group.getChildAt(i)
        if (childAt != null) {
            return childAt
        }
        throw IndexOutOfBoundsException()
    }
}
