// Stand-in for Stripe's form header information (obfuscated): a the display name (a string or a
// string resource id), b whether an icon is shown, c the icon resource, d and e the light and dark
// icon urls, f whether the icon is tinted.
package Ca

class a_2(
    @JvmField val a: Any?,
    @JvmField val b: Boolean,
    @JvmField val c: Int,
    @JvmField val d: String?,
    @JvmField val e: String?,
    @JvmField val f: Boolean,
)
