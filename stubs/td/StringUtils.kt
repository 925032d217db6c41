// Stand-in for renamed kotlin.text helpers: isNullOrBlank and trim.
package td

object StringUtils {
    @JvmStatic fun isNullOrBlank(value: CharSequence?): Boolean = value.isNullOrBlank()

    @JvmStatic fun trim(value: CharSequence): CharSequence = value.trim()
}
