// Stand-in for renamed kotlin.text helpers (StringsKt): h0 = isBlank.
package td

object j_2 {
    @JvmStatic fun h0(value: CharSequence): Boolean = value.isBlank()
}
