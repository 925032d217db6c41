// Stand-in for an obfuscated Compose placement block (kind 7: place the measured item at the
// origin); the stand-in layout runs no placement.
package F

class k_2(@JvmField val measured: Any?, @JvmField val kind: Int) : (Any?) -> Unit {
    override fun invoke(scope: Any?) {}
}
