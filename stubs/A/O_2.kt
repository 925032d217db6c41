// Stand-in for an obfuscated Compose foundation holder of the shared default instance (a).
package A

object O_2 {
    @JvmField val a: Any = D0_2()
}
