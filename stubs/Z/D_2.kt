// Stand-in for the obfuscated Compose change-list Operations stack: e/f the int arguments and their
// top, q/r the object arguments and their top, s/t the int/object arguments already pushed for the
// current operation (one bit each), N0() the current operation (a/b its int/object argument counts,
// b(i)/c(i) the names of its int/object arguments).
package Z

class D_2(@JvmField var current: Operation) {
    @JvmField var e: IntArray = IntArray(16)
    @JvmField var f: Int = 0
    @JvmField var q: Array<Any?> = arrayOfNulls(16)
    @JvmField var r: Int = 0
    @JvmField var s: Int = 0
    @JvmField var t: Int = 0

    fun N0(): Operation = current

    open class Operation(@JvmField val a: Int, @JvmField val b: Int) {
        open fun b(parameter: Int): String = "IntParameter($parameter)"

        open fun c(parameter: Int): String = "ObjectParameter($parameter)"
    }
}
