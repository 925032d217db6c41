// Stands in for a renamed renderer of a consent image entry (entry, composer, changed flags); it
// draws nothing.
package app.util

import androidx.compose.runtime.Composer

object BundleUtils {
    @JvmStatic fun renderHeader(entry: Any?, composer: Composer?, changed: Int) {}
}
