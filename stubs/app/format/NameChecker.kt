// Stands in for a renamed name check of a serialization library: whether a name must be quoted
// (isUnsafeName), and the character classes it rejects: the special characters of the format,
// control and unassigned characters, and the reserved literals.
package app.format

interface NameChecker {
    fun isUnsafeName(append: String?): Boolean
}

object CharClasses {
    private const val SPECIAL = "!\"#$%&'()*+,/:;<=>?@[\\]^`{|}~"
    private val RESERVED = setOf("true", "false", "null")

    @JvmStatic fun isSpecialChar(ch: Char): Boolean = ch in SPECIAL

    @JvmStatic fun isUnprintable(ch: Char): Boolean = Character.isISOControl(ch) || !Character.isDefined(ch)

    @JvmStatic fun isReserved(name: String): Boolean = name in RESERVED
}
