// Stand-in for obfuscated Material text-field helpers: b and d are renderer stand-ins that draw
// nothing; h packs two ints into an IntOffset value.
package H6

object v0_2 {
    @JvmStatic fun b(vararg args: Any?) {}

    @JvmStatic fun d(vararg args: Any?) {}

    @JvmStatic fun h(x: Int, y: Int): Long = (x.toLong() shl 32) or (y.toLong() and 0xffffffffL)

    /** The panel content for a slide direction's key (e0): the key itself. */
    @JvmStatic fun e0(key: Any?): Any? = key
}
