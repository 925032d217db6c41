// Stand-in for the renamed Algolia request options (the served RequestOptions keeps its headers
// under another name): b is the header map. The argument is the default-argument mask.
package o7

class g_2(mask: Int) {
    @JvmField val b: MutableMap<String, Any> = LinkedHashMap()
}
