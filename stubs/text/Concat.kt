// Stands in for the lowered string concatenation helper: the parts' text joined in order.
package text

object Concat {
    @JvmStatic fun join(vararg parts: Any?): String = parts.joinToString("")
}
