// Stand-in for the obfuscated Compose ProvidableCompositionLocal (any value type): a provides a
// value for it.
package Y

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ProvidedValue

typealias z_2 = ProvidableCompositionLocal<*>

@Suppress("UNCHECKED_CAST")
fun ProvidableCompositionLocal<*>.a(value: Any?): ProvidedValue<*> = (this as ProvidableCompositionLocal<Any?>).provides(value)
