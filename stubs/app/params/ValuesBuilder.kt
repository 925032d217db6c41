// Stands in for a renamed Ktor string-values builder under app.params: the values appended under each
// name, in order.
package app.params

class ValuesBuilder {
    @JvmField val values: MutableMap<String, MutableList<String>> = LinkedHashMap()

    fun appendAll(name: String, items: List<*>) {
        values.getOrPut(name) { ArrayList() }.addAll(items.map { it.toString() })
    }
}
