// Stands in for an obfuscated registration handle: e0 unregisters it.
package b4

fun interface b_2 {
    fun e0()
}
