// Stands in for the renamed Compose lazy-list scope: items added with a key and a composable block.
package app.lazylayout

interface LazyScope {
    fun item(key: Any?, content: Any)

    companion object {
        /** The lowered item call: the mask tells which defaults apply. */
        @JvmStatic
        fun addItem(scope: LazyScope, key: Any?, content: Any, mask: Int) = scope.item(key, content)
    }
}
