// Stands in for the renamed Compose lazy list scope in its lowered form: items(count, key,
// contentType, content), and the default-argument forms of item(key, content) and a single
// keyless item.
package lazylayout

interface LazyLayoutScope {
    fun item(key: Any?, content: Any?)

    fun items(count: Int, key: Any?, contentType: Any?, itemContent: Any?)

    companion object {
        @JvmStatic
        fun item(scope: LazyLayoutScope, key: Any?, content: Any?, mask: Int) = scope.item(if (mask and 1 != 0) null else key, content)

        @JvmStatic
        fun singleItem(scope: LazyLayoutScope, content: Any?) = scope.item(null, content)
    }
}
