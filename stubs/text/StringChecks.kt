// Stand-in for renamed kotlin.text helpers: startsWith(value, prefix, ignoreCase).
package text

object StringChecks {
    @JvmStatic fun startsWith(value: String, prefix: String, ignoreCase: Boolean): Boolean = value.startsWith(prefix, ignoreCase)
}
