// Stand-in for the obfuscated Compose platform locale holder: a is the platform delegate, D() its
// current locale list, b() the first locale of that list, whose a is the java.util.Locale.
package Z0

import java.util.Locale

class c_2 {
    class Current(@JvmField val a: Locale)

    class Locales(private val locales: List<Locale>) {
        fun b(): Current = Current(locales.first())
    }

    fun D(): Locales = Locales(listOf(Locale.getDefault()))

    companion object {
        @JvmField val a: c_2 = c_2()
    }
}
