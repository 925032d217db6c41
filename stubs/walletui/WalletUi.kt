// Stand-in for the payment sheet's wallet buttons: their state (none when neither Link nor Google
// Pay is offered) and the processing status composable (a renderer that draws nothing).
package walletui

import androidx.compose.runtime.Composer
import checkout.CheckoutViewModel
import paymentsheet.ProcessingState
import wallet.WalletButtonType

/**
 * buttonState counts a null linkAvailable as no Link and returns null only when googlePayReady is
 * also false; otherwise every argument passes into WalletsState, googlePayReady as showGooglePay.
 */
object WalletUi {
    class WalletsState(
        val showLink: Boolean,
        val linkEmail: String?,
        val showGooglePay: Boolean,
        val buttonType: WalletButtonType,
        val buttonsEnabled: Boolean,
        val cardBrands: List<*>,
        val googlePayConfig: Any?,
        val onGooglePay: () -> Unit,
        val onLink: () -> Unit,
        val isGooglePaySelected: Boolean,
    )

    @JvmStatic
    fun buttonState(
        linkAvailable: Boolean?,
        linkEmail: String?,
        googlePayReady: Boolean,
        buttonType: WalletButtonType,
        buttonsEnabled: Boolean,
        cardBrands: List<*>,
        googlePayConfig: Any?,
        onGooglePay: () -> Unit,
        onLink: () -> Unit,
        isGooglePaySelected: Boolean,
    ): WalletsState? {
        val showLink = linkAvailable == true
        if (!showLink && !googlePayReady) return null
        return WalletsState(showLink, linkEmail, googlePayReady, buttonType, buttonsEnabled, cardBrands,
            googlePayConfig, onGooglePay, onLink, isGooglePaySelected)
    }

    @JvmStatic
    fun statusContent(viewModel: CheckoutViewModel, state: ProcessingState, modifier: Any?, composer: Composer, changed: Int) {}
}
