/*
 * Applies changes in place to a hash trie map and turns them back into an immutable g0.f_2 on
 * demand. The trie root in b and the count in e are the working state. Every lookup, insert and
 * removal hashes the key (null as 0), starts at shift 0 and hands the root the call. Insert and
 * removal first clear c, pass this builder to the trie node and then return whatever c holds
 * afterwards. Size changes go through j, which also bumps the counter d.
 */
package app.persistentmap

import Y.f1_2
import Y.q0_2
import d0.TrieNode
import d0.c_2
import d0.i_2
import f0.a_2
import f0.b_2
import kotlin.collections.AbstractMutableMap

class PersistentHashMapBuilder : AbstractMutableMap<q0_2, f1_2> {
    var b: TrieNode
    var e: Int
    var d: Int = 0

    var c: Any? = null
    var f: g0.f_2
    var a: b_2 = b_2()

    constructor(initialMap: g0.f_2) : super() {
        b = initialMap.d
        e = initialMap.e
        f = initialMap
    }

    override val entries: MutableSet<MutableMap.MutableEntry<q0_2, f1_2>>
        get() = d0.f_2(0, this)

    override val keys: MutableSet<q0_2>
        get() = d0.f_2(1, this)

    override val size: Int
        get() = e

    override val values: MutableCollection<f1_2>
        get() = i_2(this)

    /**
     * Returns the cached snapshot f while the root is still the node it was built from; otherwise
     * it builds a new one from b and the current size and swaps in a fresh b_2 for a.
     */
    fun f(): g0.f_2 {
        val node = b

        var res = f
        if (node != res.d) {
            a = b_2()
            res = g0.f_2(b, size)
        }
        f = res
        return res
    }

    override fun clear() {
        b = TrieNode.e
        j(0)
    }

    override fun containsKey(key: q0_2): Boolean {
        return g(key)
    }


    override fun containsValue(value: f1_2): Boolean {
        return super.containsValue(value)
    }

    fun g(key: Any?): Boolean {
        val keyHash = key?.hashCode() ?: 0
        return b.d(keyHash, 5 * 0, key)
    }

    override fun get(key: q0_2): f1_2? {
        return h(key) as f1_2?
    }

    override fun getOrDefault(key: q0_2, defaultValue: f1_2): f1_2 {
        return super.getOrDefault(key, defaultValue)
    }

    fun h(key: Any?): Any? {
        val keyHash = key?.hashCode() ?: 0
        return b.g(keyHash, 5 * 0, key)
    }

    override fun remove(key: q0_2): f1_2? {
        return i(key) as f1_2?
    }

    /**
     * Success is judged only by comparing size before and after, so this relies on the trie call
     * updating the size through this builder.
     */
    override fun remove(key: q0_2, value: f1_2): Boolean {
        val oldSize = size
        val newRoot = b.o(
            key?.hashCode() ?: 0, key, value, 5 * 0, this
        )
        b = newRoot ?: TrieNode.e
        return oldSize != size
    }

    fun i(key: Any?): Any? {
        c = null
        val keyHash = key?.hashCode() ?: 0
        val newRoot = b.n(keyHash, key, 5 * 0, this)
        b = newRoot ?: TrieNode.e
        return c
    }

    fun j(newSize: Int) {
        e = newSize
        d++
    }

    override fun put(key: q0_2, value: f1_2): f1_2? {
        c = null
        val keyHash = key.hashCode()
        b = b.l(keyHash, key, value, 5 * 0, this)
        return c as f1_2?
    }

    override fun putAll(from: Map<out q0_2, f1_2>) {
        val existing = if (from is c_2) {
            from
        } else if (from is PersistentHashMapBuilder) {
            from.f()
        } else {
            null
        }

        if (existing != null) {
            // Merge the other trie directly; the counter collects keys present in both maps
            val counter = a_2()
            counter.a = 0
            val previousSize = e
            this.b = b.m(
                existing.d,
                5 * 0,
                counter,
                this
            )
            // Shared keys are counted once: for example, 3 existing keys plus 4 incoming with 1
            // shared gives 6. j runs only when the size changes, so d is left alone otherwise.
            val expectedSize = (previousSize + existing.e) - counter.a
            if (previousSize != expectedSize) {
                j(expectedSize)
            }
        } else {
            super.putAll(from)
        }
    }

}
