package app.helpers

import android.view.View
import android.view.ViewGroup

object ViewUtils {
    /** Sets [view]'s start, end and top margins in pixels, giving it margin params when it has none yet. */
    fun setMargins(view: View, start: Int, end: Int, top: Int) {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams
            ?: ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.marginStart = start
        params.marginEnd = end
        params.topMargin = top
        view.layoutParams = params
    }
}
