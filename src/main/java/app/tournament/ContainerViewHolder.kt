/*
 * Binds a view holder by emptying its root ViewGroup and inserting the given container, then
 * making the container full width with 15dp side margins converted to pixels for the current
 * display density.
 */
package app.tournament

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.jalrivik.BaseViewHolder
import com.kg.torvevik.ui.StackClickableContainer

class ContainerViewHolder(
    view: View,
) : BaseViewHolder(view) {
    fun bindContainer(
        container: StackClickableContainer,
    ) {
        (itemView as ViewGroup).removeAllViews()
        (itemView as ViewGroup).addView(container)
        val offset = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            15f,
            itemView.resources.displayMetrics,
        ).toInt()
        (container.layoutParams as ConstraintLayout.LayoutParams).apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            marginStart = offset
            marginEnd = offset
        }
    }
}
