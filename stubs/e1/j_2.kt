// Stands in for Compose's renamed boxed packed IntSize/IntOffset: a is the packed value; the
// static a compares two packed values.
package e1

class j_2(@JvmField val a: Long) {
    override fun equals(other: Any?): Boolean = other is j_2 && other.a == a
    override fun hashCode(): Int = a.hashCode()

    companion object {
        @JvmStatic fun a(first: Long, second: Long): Boolean = first == second
    }
}
