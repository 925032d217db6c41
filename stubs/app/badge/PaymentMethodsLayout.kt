// Stands in for the payment sheet's carousel pieces in their lowered form: the lazy row of payment
// method cards (its modifier, scroll state, padding, arrangement, content, composer, flags and
// defaults mask) and the row's content (the methods, their badge count, card width, image loader,
// enabled flag and selection callback). Renderer stand-ins: nothing is drawn.
package app.badge

import androidx.compose.runtime.Composer
import app.utils.ComposeJsonUtils
import com.stripe.android.uicore.image.StripeImageLoader

class PaymentMethodsLayoutContent(
    val methods: List<*>,
    val badgeCount: Int,
    val itemWidth: Float,
    val imageLoader: StripeImageLoader,
    val isEnabled: Boolean,
    val onStyleSelected: Function1<*, *>,
)

@Suppress("UNUSED_PARAMETER")
fun ComposeJsonUtils.Companion.SelectableItemWithDefaults(
    modifier: Any?, state: Any?, contentPadding: Any?, reverseLayout: Boolean, arrangement: Any?, alignment: Any?,
    flingBehavior: Any?, userScrollEnabled: Boolean, content: PaymentMethodsLayoutContent, composer: Composer, changed: Int, mask: Int,
) {}
