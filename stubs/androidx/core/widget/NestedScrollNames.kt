// Stands in for NestedScrollView's renamed smooth-scroll member u(dx, dy, withNestedScrolling):
// scrolls by the given deltas with the view's own smooth scroll.
package androidx.core.widget

fun NestedScrollView.u(dx: Int, dy: Int, withNestedScrolling: Boolean) = smoothScrollBy(dx, dy)
