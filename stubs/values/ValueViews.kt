// Stands in for a renamed value view renderer (wrapped value, composer, changed flags); it draws
// nothing.
package values

import androidx.compose.runtime.Composer
import wrappers.WrappedValue

object ValueViews {
    @JvmStatic fun valueView(value: WrappedValue, composer: Composer?, changed: Int) {}
}
