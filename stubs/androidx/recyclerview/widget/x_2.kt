// Stand-in for an obfuscated paging scroll listener: when a downward scroll reaches the end of the
// list it asks its owner (a list fragment) for the next page through the owner's loadNextPage().
package androidx.recyclerview.widget

class x_2(private val owner: Any, private val kind: Int) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy > 0 && !recyclerView.canScrollVertically(1)) {
            runCatching { owner.javaClass.getMethod("loadNextPage") }.getOrNull()?.invoke(owner)
        }
    }
}
