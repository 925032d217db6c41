// Stands in for a renamed option picker composable and the payment-option card composable (enabled,
// selected, the option, image loader, modifier); renderers that draw nothing.
package app.forms

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

@Suppress("UNUSED_PARAMETER")
object PaymentUiKt {
    @JvmStatic
    fun OptionPicker(
        label: String, option: app.picker.PickerOption, enabled: Boolean, onSelect: Function1<*, *>, options: List<*>,
        modifier: Modifier, composer: Composer, changed: Int,
    ) {}

    @JvmStatic
    fun paymentOptionContent(
        enabled: Boolean, selected: Boolean, item: payment.PaymentOptionItem, imageLoader: com.stripe.android.uicore.image.StripeImageLoader,
        modifier: Modifier, composer: Composer, changed: Int,
    ) {}
}
