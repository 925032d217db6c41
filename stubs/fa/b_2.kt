// Stand-in for obfuscated library window/dialog properties: six flags and a security policy,
// kept as given.
package fa

class b_2(
    @JvmField val a: Boolean,
    @JvmField val b: Boolean,
    @JvmField val c: Boolean,
    @JvmField val d: Boolean,
    @JvmField val e: Boolean,
    @JvmField val f: Boolean,
    @JvmField val g: Any?,
)
