/*
 * Lazily yields the view itself, then, for a ViewGroup, every descendant in depth-first pre-order.
 */
package app.ui.views

import android.view.View
import android.view.ViewGroup

fun ViewDescendantsSequence(view: View): Sequence<Any?> = sequence {
    yield(view)
    if (view is ViewGroup) {
        yieldAll(ViewTreeIterator(ChildViewIterator(view)))
    }
}
