// Stands in for the obfuscated Compose saveable SaveableHolder: the saver, registry, key, value and
// inputs of one rememberSaveable, and f, the registry entry; c() registers the value under the key.
package h0

import b4.b_2

class a_2(
    @JvmField var a: m_2,
    @JvmField var b: j_2?,
    @JvmField var c: String,
    @JvmField var d: Any?,
    @JvmField var e: Array<Any?>,
) {
    @JvmField
    var f: Any? = null

    fun c() {
        val registry = b ?: return
        val entry = registry.registerProvider(c) { d }
        f = b_2 { entry.unregister() }
    }
}
