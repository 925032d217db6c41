// Stand-in for an obfuscated library string helper: joins its parts.
package strings

object StringHelper {
    @JvmStatic fun concat(vararg parts: String): String = parts.joinToString("")
}
