// Stand-in for the obfuscated CompositionLocal "provides" (a): the served provides.
package Y

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ProvidedValue

fun <T> ProvidableCompositionLocal<T>.a(value: T): ProvidedValue<T> = provides(value)
