// Stand-in for the payment sheet's row of payment method tabs (a renderer that draws nothing): the
// methods, the list state, dropdown form, selected index, image loader and selection callback.
package app.badge

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import app.forms.PaymentMethod
import com.stripe.android.uicore.image.StripeImageLoader

@Composable
fun PaymentMethodsRow(
    paymentMethods: List<PaymentMethod>,
    state: LazyListState,
    showAsDropdown: Boolean,
    selectedIndex: Int,
    imageLoader: StripeImageLoader,
    onItemSelected: (PaymentMethod?) -> Unit,
) {}
