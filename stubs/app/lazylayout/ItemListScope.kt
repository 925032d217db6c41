// Stands in for the renamed Compose lazy-list scope as the lowered list content calls it: single
// items (lowered form with its default mask) and runs of items by index.
package app.lazylayout

interface ItemListScope {
    fun item(key: Any?, content: Any)

    /** [count] items; key and contentType map an index to the item's key and type. */
    fun items(count: Int, key: Any?, contentType: Any?, itemContent: Any)

    companion object {
        @JvmStatic
        fun itemDefault(scope: ItemListScope, key: Any?, content: Any, mask: Int) =
            scope.item(if (mask and 1 != 0) null else key, content)
    }
}
