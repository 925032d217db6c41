// Stand-ins for the obfuscated Compose persistent hash map internals: TrieNode the immutable node
// (here one copied map per node; hash and shift only mirror the served signatures), c_2 the
// persistent map (d its root, e its size; open for the composition-local map built on it), i_2
// the live values view of a map builder. The node's mutating calls report to the builder as the
// served ones do: the previous value through its setC, a size change through its j.
package d0

import f0.a_2

class TrieNode private constructor(private val map: Map<Any?, Any?>) {

    /** containsKey */
    fun d(hash: Int, shift: Int, key: Any?): Boolean = map.containsKey(key)

    /** get */
    fun g(hash: Int, shift: Int, key: Any?): Any? = map[key]

    /** put; reports the replaced value, or the grown size for a new key. */
    fun l(hash: Int, key: Any?, value: Any?, shift: Int, builder: Any?): TrieNode {
        val had = map.containsKey(key)
        if (had && map[key] === value) {
            setResult(builder, value)
            return this
        }
        val old = map[key]
        val next = TrieNode(LinkedHashMap(map).apply { put(key, value) })
        if (had) setResult(builder, old) else resize(builder, 1)
        return next
    }

    /** putAll of another node; keys present in both are added to counter.a. */
    fun m(other: TrieNode, shift: Int, counter: a_2, builder: Any?): TrieNode {
        counter.a += other.map.keys.count { map.containsKey(it) }
        return TrieNode(LinkedHashMap(map).apply { putAll(other.map) })
    }

    /** remove(key); reports the removed value and the shrunk size; null once empty. */
    fun n(hash: Int, key: Any?, shift: Int, builder: Any?): TrieNode? {
        if (!map.containsKey(key)) return this
        setResult(builder, map[key])
        resize(builder, -1)
        return without(key)
    }

    /** remove(key, value): only when the key maps to value; null once empty. */
    fun o(hash: Int, key: Any?, value: Any?, shift: Int, builder: Any?): TrieNode? {
        if (!map.containsKey(key) || map[key] != value) return this
        resize(builder, -1)
        return without(key)
    }

    internal fun entries(): Set<Map.Entry<Any?, Any?>> = map.entries

    private fun without(key: Any?): TrieNode? {
        val rest = LinkedHashMap(map).apply { remove(key) }
        return if (rest.isEmpty()) null else TrieNode(rest)
    }

    companion object {
        @JvmField val e = TrieNode(emptyMap())

        private fun setResult(builder: Any?, value: Any?) {
            builder ?: return
            runCatching { builder.javaClass.getMethod("setC", Any::class.java).invoke(builder, value) }
        }

        private fun resize(builder: Any?, delta: Int) {
            builder ?: return
            runCatching {
                val size = builder.javaClass.getMethod("getSize").invoke(builder) as Int
                builder.javaClass.getMethod("j", Int::class.javaPrimitiveType).invoke(builder, size + delta)
            }
        }
    }
}

open class c_2(@JvmField val d: TrieNode, @JvmField val e: Int) : AbstractMap<Any?, Any?>() {
    override val entries: Set<Map.Entry<Any?, Any?>> get() = d.entries()
}

class i_2<K, V>(private val builder: MutableMap<K, V>) : AbstractMutableCollection<V>() {
    override val size: Int get() = builder.size

    override fun add(element: V): Boolean = throw UnsupportedOperationException()

    override fun iterator(): MutableIterator<V> {
        val entries = builder.entries.iterator()
        return object : MutableIterator<V> {
            override fun hasNext() = entries.hasNext()

            override fun next(): V = entries.next().value

            override fun remove() = entries.remove()
        }
    }
}
