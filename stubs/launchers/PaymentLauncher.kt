/*
 * Holds a confirm flow's key providers and result launcher, and builds intent-confirmation
 * arguments, where a null publishable key throws IllegalStateException.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
// Stands in for the payment launcher as the confirm flow reads it; its arguments are the served
// Stripe intent-confirmation arguments.
package launchers

import androidx.activity.result.ActivityResultLauncher
import com.stripe.android.model.ConfirmStripeIntentParams
import com.stripe.android.payments.paymentlauncher.PaymentLauncherContract

class PaymentLauncher(
    @JvmField val publishableKeyProvider: () -> String,
    @JvmField val accountIdProvider: () -> String?,
    @JvmField val statusBarColor: Int?,
    @JvmField val enableLogging: Boolean,
    @JvmField val productUsage: Set<String>,
    @JvmField val resultLauncher: ActivityResultLauncher<PaymentLauncherContract.Args>,
)

fun PaymentLauncherArgs(
    publishableKey: String?,
    accountId: String?,
    enableLogging: Boolean,
    productUsage: Set<String>,
    includePaymentSheetAuthenticators: Boolean,
    params: ConfirmStripeIntentParams,
    statusBarColor: Int?,
): PaymentLauncherContract.Args = PaymentLauncherContract.Args.IntentConfirmationArgs(
    checkNotNull(publishableKey), accountId, enableLogging, productUsage, includePaymentSheetAuthenticators, params, statusBarColor,
)
