// Stands in for renamed Compose ui view-interop internals: the holder of an embedded Android view
// (its view, whether it is drawing, drawing it on a canvas), and the walk over a view group's
// descendants that hands every fragment container view to an action.
package interop

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentContainerView

interface AndroidViewHolder {
    val view: View
    var isDrawing: Boolean
    fun draw(canvas: android.graphics.Canvas)
}

object ViewGroupHelper {
    @JvmStatic
    fun visitChildren(group: ViewGroup, action: (Any?) -> Unit) {
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            if (child is FragmentContainerView) action(child) else if (child is ViewGroup) visitChildren(child, action)
        }
    }
}
