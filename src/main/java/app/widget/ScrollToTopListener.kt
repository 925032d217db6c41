package app.widget

import androidx.core.widget.NestedScrollView

/** A scroll listener told when its scroll view reaches the top (e.g. to load older chat messages). */
interface ScrollToTopListener : NestedScrollView.OnScrollChangeListener {
    fun onScrolledToTop(v: NestedScrollView)

    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        if (scrollY == 0 && oldScrollY != 0) onScrolledToTop(v)
    }
}
