// Stand-in for the obfuscated Compose SaveableStateHolderImpl: c = the parent saveable-state
// registry, d = its Saver (h0.m_2, untyped here).
package h0

class g_2 {
    @JvmField var c: j_2? = null

    companion object {
        @JvmField val d: m_2 = object : m_2 {}
    }
}
