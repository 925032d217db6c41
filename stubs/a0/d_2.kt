// Stand-in for the obfuscated Compose MutableVector: a the backing array, c the size, b adds an
// element at the end (growing the array) and reports true.
package a0

class d_2<T>(@JvmField var a: Array<T?>) {
    @JvmField var c: Int = 0

    fun b(element: T): Boolean {
        if (c == a.size) a = a.copyOf(maxOf(1, c * 2))
        a[c++] = element
        return true
    }
}
