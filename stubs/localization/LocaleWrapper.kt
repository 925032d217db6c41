// Stands in for the renamed locale list wrapper: handed on to androidx LocaleListCompat.
package localization

import android.os.LocaleList
import androidx.core.os.LocaleListCompat
import java.util.Locale

class LocaleWrapper private constructor(private val list: LocaleListCompat) {
    fun isEmpty(): Boolean = list.isEmpty

    fun get(index: Int): Locale? = list.get(index)

    companion object {
        @JvmStatic
        fun wrap(locales: LocaleList): LocaleWrapper = LocaleWrapper(LocaleListCompat.wrap(locales))
    }
}
