/*
 * Gives a ChildViewIterator for a ViewGroup and null for any other view, and ViewTreeIterator
 * calls the shared instance to decide whether to descend.
 */
package app.ui.views

import android.view.View
import android.view.ViewGroup
import kotlin.jvm.internal.Lambda

class ViewGroupIteratorFactory(arity: Int) : Lambda<Any?>(arity), (Any?) -> Any? {
    companion object {
        val instance = ViewGroupIteratorFactory(1)
    }

    override fun invoke(p1: Any?): Any? {
        val view = p1 as View
        val group = view as? ViewGroup
        return if (group != null) ChildViewIterator(group) else null
    }
}
