// Stands in for the call the lowered payment-method row makes into the app's ShowPaymentMethods
// composable: the compiled (lowered) form is reached by name, with a lazy list state made from the
// scroll position of the tree's list state (the composable drives its own remembered state).
package app.badge

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.compose.widgets.ErrorState
import app.forms.PaymentComposables
import app.runtime.LoweredCalls
import com.stripe.android.uicore.image.StripeImageLoader

@Suppress("UnusedReceiverParameter")
fun PaymentComposables.Companion.ShowPaymentMethods(
    methods: List<*>, selectedIndex: Int, isEnabled: Boolean, onMethodSelected: Function1<*, *>, imageLoader: StripeImageLoader,
    modifier: Modifier, state: ErrorState, composer: Composer, changed: Int,
) {
    val listState = LazyListState(state.position.indexState.getIntValue(), state.position.offsetState.getIntValue())
    LoweredCalls.call(
        "app.forms.PaymentComposables", "ShowPaymentMethods", methods, selectedIndex, isEnabled, onMethodSelected, imageLoader,
        modifier, listState, composer, changed,
    )
}
