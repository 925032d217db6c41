/*
 * Maps a ViewParent to its own parent, one level up the hierarchy.
 */
package app.ui.views

import android.view.ViewParent

object ParentViewReference : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return (p1 as ViewParent).getParent()
    }
}
