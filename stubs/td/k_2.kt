// Stand-in for renamed kotlin.text helpers (StringsKt): p0 = contains(other, ignoreCase),
// M0 = substring(range).
package td

object k_2 {
    @JvmStatic fun p0(value: CharSequence, other: CharSequence, ignoreCase: Boolean): Boolean = value.contains(other, ignoreCase)

    @JvmStatic fun M0(value: String, range: IntRange): String = value.substring(range)
}
