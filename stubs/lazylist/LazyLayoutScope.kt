// Stands in for Compose's lazy list scope as lowered code fills it: items by count with a key, a
// content type and the item content, and the lowered item(...) / simple item calls. A host
// stand-in: it records what was added and composes nothing.
package lazylist

interface LazyLayoutScope {
    fun items(count: Int, key: Any?, contentType: Any?, content: Any?)

    /** One item with an optional key. */
    fun item(key: Any? = null, content: Any?) = items(1, key, null, content)

    companion object {
        /** One item (mask: default-argument bits of the lowered call). */
        @Suppress("UNUSED_PARAMETER")
        @JvmStatic
        fun item(scope: LazyLayoutScope, key: Any?, content: Any?, mask: Int) = scope.items(1, key, null, content)

        @JvmStatic
        fun simpleItem(scope: LazyLayoutScope, content: Any?) = scope.items(1, null, null, content)
    }
}
