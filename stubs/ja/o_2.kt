// Stand-in for an obfuscated bank-account (Financial Connections) composition local (b): whether
// the test-mode helpers (a fill-in test code button) show; false unless provided.
package ja

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

object o_2 {
    @JvmField val b: ProvidableCompositionLocal<Boolean> = staticCompositionLocalOf { false }
}
