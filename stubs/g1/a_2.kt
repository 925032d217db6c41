// Stand-in for the obfuscated joinToString with defaults (mask bits: separator, prefix, postfix,
// limit, truncated left default): a joins the items with ", " through transform.
package g1

object a_2 {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun a(items: Iterable<*>, separator: CharSequence?, transform: Any?, mask: Int): String =
        items.joinToString(if (mask and 1 != 0 || separator == null) ", " else separator, transform = transform as ((Any?) -> CharSequence)?)
}
