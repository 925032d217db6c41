// Stand-in for an obfuscated callback interface with the two no-argument callbacks b and c.
package G1

interface b0_2 {
    fun b()

    fun c()
}
