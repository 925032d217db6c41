// Stand-in for the obfuscated Compose text-field minimum-size holder: the inputs it was computed
// from (a layout direction, b density, c font resolver, d text style, e the resolved typeface) and
// f the minimum size (packed width and height).
package M

class M0_2 {
    @JvmField var a: Any? = null
    @JvmField var b: Any? = null
    @JvmField var c: Any? = null
    @JvmField var d: Any? = null
    @JvmField var e: Any? = null
    @JvmField var f: Long = 0L
}
