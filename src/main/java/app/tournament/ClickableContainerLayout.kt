/*
 * Places a clickable container inside a ConstraintLayout-backed list item so it spans the full
 * width with 15 dp margins on both sides. The FrameLayout wrapper is only kept as a property.
 */
package app.tournament

import android.util.TypedValue
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.jalrivik.ListItemHolder
import com.kg.torvevik.ui.StackClickableContainer

class ClickableContainerLayout(layout: ConstraintLayout, container: StackClickableContainer, val wrapper: FrameLayout) : ListItemHolder(layout) {
    init {
        layout.addView(container)
        // Converts 15 dp to pixels using the screen density, then truncates. At density 2.0 this
        // gives 30 px.
        val pix = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15F, layout.resources.displayMetrics).toInt()
        (container.layoutParams as ConstraintLayout.LayoutParams).let {
            it.width = ViewGroup.LayoutParams.MATCH_PARENT
            it.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.marginStart = pix
            it.marginEnd = pix
        }
    }
}
