// Stand-ins for the payment SDK's payment launcher pieces: its args (confirm an intent, or handle a
// payment's or a setup's next action) and their supplier, the key/account lambdas over the args,
// the assisted factory and the launcher's view model.
package paymentlauncher

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.stripe.android.model.DeferredIntentParams

sealed class PaymentLauncherArgs(
    @JvmField val publishableKey: String,
    @JvmField val stripeAccountId: String?,
    @JvmField val enableLogging: Boolean,
    @JvmField val productUsage: Set<String>,
    @JvmField val useExtendedHandlers: Boolean,
)

/** Confirms an intent; [mode] tells a payment from a setup. */
class ConfirmationArgs(
    @JvmField val mode: DeferredIntentParams.Mode,
    publishableKey: String,
    stripeAccountId: String?,
    enableLogging: Boolean,
    productUsage: Set<String>,
    useExtendedHandlers: Boolean,
) : PaymentLauncherArgs(publishableKey, stripeAccountId, enableLogging, productUsage, useExtendedHandlers)

class PaymentNextActionArgs(
    publishableKey: String,
    stripeAccountId: String?,
    enableLogging: Boolean,
    productUsage: Set<String>,
    useExtendedHandlers: Boolean,
) : PaymentLauncherArgs(publishableKey, stripeAccountId, enableLogging, productUsage, useExtendedHandlers)

class SetupNextActionArgs(
    publishableKey: String,
    stripeAccountId: String?,
    enableLogging: Boolean,
    productUsage: Set<String>,
    useExtendedHandlers: Boolean,
) : PaymentLauncherArgs(publishableKey, stripeAccountId, enableLogging, productUsage, useExtendedHandlers)

fun interface PaymentLauncherArgsSupplier {
    fun invoke(): PaymentLauncherArgs
}

/** Kind 0 gives the args' publishable key, kind 1 their account id. */
class ArgsLambda(@JvmField val args: PaymentLauncherArgs, @JvmField val kind: Int) : () -> String? {
    override fun invoke(): String? = if (kind == 0) args.publishableKey else args.stripeAccountId
}

class PaymentLauncherAssistedFactory(@JvmField val provider: Any?)

class PaymentLauncherViewModel(
    @JvmField val isPaymentIntent: Boolean,
    apiRepository: Any?,
    handlerRegistry: Any?,
    statusFetcher: Any?,
    keyProvider: Any?,
    handlers: Map<*, *>,
    paymentIntentRepository: Any?,
    setupIntentRepository: Any?,
    requestExecutor: Any?,
    requestFactory: Any?,
    uiContext: Any?,
    savedStateHandle: SavedStateHandle,
    flag: Boolean,
) : ViewModel()
