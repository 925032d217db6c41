// Stand-in for the obfuscated Compose persistent hash map builder views: kind 0 the entries, kind 1
// the keys of a live builder; removals (and an entry's setValue) write through to the builder.
package d0

import app.persistentmap.PersistentHashMapBuilder

@Suppress("UNCHECKED_CAST")
class f_2<E>(private val kind: Int, private val builder: PersistentHashMapBuilder) : AbstractMutableSet<E>() {
    override val size: Int get() = builder.size

    override fun add(element: E): Boolean = throw UnsupportedOperationException()

    override fun iterator(): MutableIterator<E> {
        val entries = builder.b.entries().toList().iterator()
        return object : MutableIterator<E> {
            var last: Map.Entry<Any?, Any?>? = null

            override fun hasNext() = entries.hasNext()

            override fun next(): E {
                val entry = entries.next()
                last = entry
                if (kind == 1) return entry.key as E
                return object : MutableMap.MutableEntry<Any?, Any?> {
                    override val key: Any? = entry.key
                    override var value: Any? = entry.value

                    override fun setValue(newValue: Any?): Any? {
                        val old = value
                        value = newValue
                        (builder as MutableMap<Any?, Any?>)[key] = newValue
                        return old
                    }
                } as E
            }

            override fun remove() {
                builder.i(checkNotNull(last).key)
                last = null
            }
        }
    }
}
