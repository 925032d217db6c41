// Stand-in for an obfuscated bank-account (Financial Connections) composition local (b): whether
// the test-mode helpers (a fill-in test code button) show; false unless provided; c = the image
// loader of its remote images (none unless provided).
package ja

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import com.stripe.android.uicore.image.StripeImageLoader

object o_2 {
    @JvmField val b: ProvidableCompositionLocal<Boolean> = staticCompositionLocalOf { false }
    @JvmField val c: ProvidableCompositionLocal<StripeImageLoader> = staticCompositionLocalOf { error("No image loader provided") }
}
