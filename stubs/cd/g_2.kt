// Stand-in for the obfuscated Kotlin empty map (a).
package cd

object g_2 {
    @JvmField val a: Map<Any?, Nothing> = emptyMap()
}
