// Stands in for Cloud Firestore's immutable sorted collections (firebase-firestore is not served):
// a map kept in key order and a set kept in a comparator's order; insert gives a new collection.
package sorted

import java.util.TreeMap

@Suppress("UNCHECKED_CAST")
class OrderedMap(comparator: Comparator<*>? = null) : Iterable<Map.Entry<Any?, Any?>> {
    private val comparator = comparator as Comparator<Any?>?
    private val entries: TreeMap<Any?, Any?> = TreeMap(this.comparator ?: Comparator { a, b -> (a as Comparable<Any?>).compareTo(b) })

    fun insert(key: Any?, value: Any?): OrderedMap =
        OrderedMap(comparator).also { it.entries.putAll(entries); it.entries[key] = value }

    fun size(): Int = entries.size

    fun firstKey(): Any? = if (entries.isEmpty()) null else entries.firstKey()

    fun lastKey(): Any? = if (entries.isEmpty()) null else entries.lastKey()

    override fun iterator(): Iterator<Map.Entry<Any?, Any?>> = entries.entries.iterator()
}

class OrderedSet private constructor(
    /** The elements as the keys of a map. */
    val map: OrderedMap,
    private val comparator: Comparator<*>,
) : Iterable<Any?> {
    constructor(elements: List<Any?>, comparator: Comparator<*>) :
        this(elements.fold(OrderedMap(comparator)) { map, element -> map.insert(element, null) }, comparator)

    fun insert(element: Any?): OrderedSet = OrderedSet(map.insert(element, null), comparator)

    override fun iterator(): Iterator<Any?> = map.map { it.key }.iterator()
}
