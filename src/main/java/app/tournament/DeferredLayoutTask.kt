/*
 * Runs one of two deferred bracket jobs on the fragment, chosen by kind. For kind 0, when the
 * bracket keeps children in view, it measures each child's top against the fragment's root view in
 * window coordinates. It then shifts the container down by however far the highest child sits
 * above that root. Any other kind sets up the bracket and hides the footer.
 */
package app.tournament

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

class DeferredLayoutTask(val owner: BracketFragment, val kind: Int) :
    java.lang.Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val b = owner
                if (b.bracket.keepChildrenInView) {
                    // Push the container down so that no child starts above the fragment's view
                    val loc = IntArray(2)
                    val root = owner.getView() ?: return
                    root.getLocationInWindow(loc)
                    val rootTop = loc[1]
                    var minTop = Int.MAX_VALUE
                    val container = owner.getBracketContainer()
                    for (i in 0 until container.getChildCount()) {
                        val child = container.getChildAt(i) ?: throw IndexOutOfBoundsException()
                        val childLoc = IntArray(2)
                        child.getLocationInWindow(childLoc)
                        // Example: a root top of 200 with children at 150 and 260 gives offsets
                        // -50 and 60, so minTop is -50 and the container moves down by 50 pixels.
                        val top = (childLoc[1] - rootTop).coerceAtMost(minTop)
                        minTop = top
                    }
                    // The container is only ever pushed down here; when every child is already at
                    // or below the root top, its translation is left alone.
                    if (minTop < 0) {
                        val bc = owner.getBracketContainer()
                        bc.setTranslationY(bc.getTranslationY() - minTop)
                    }
                }
            }

            else -> {
                owner.setupBracket()
                (owner.binding!!.footerView as ConstraintLayout).setVisibility(View.GONE)
            }
        }
    }
}
