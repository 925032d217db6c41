// Stand-in for an obfuscated merged click lambda: kind 24 hands the captured state to the captured
// callback.
package F9

class b_2(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?) : () -> Unit {
    override fun invoke() {
        @Suppress("UNCHECKED_CAST")
        if (kind == 24) (second as (Any?) -> Any?)(first)
    }
}
