// Stand-in for the obfuscated initializer of a remembered SaveableStateHolderImpl (b): a new one.
package h0

object h_2 {
    @JvmField val b: Function0<g_2> = { g_2() }
}
