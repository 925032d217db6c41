/*
 * Builds or hands out one kind of object per caseIndex, always drawing on the single wrapped
 * provider. Each get() call re-runs the chosen branch, so the constructing branches return a fresh
 * instance every time, while branches 4 and 7 only cast and pass through the provider's value. The
 * secondary constructor accepts an extra leading argument and drops it.
 */
package app.di

import android.app.Application
import analytics.AnalyticsClientInfo
import app.address.AddressLauncherEventReporter
import app.config.ApiVersionSource
import app.payment.authentication.LambdaNextActionHandler
import app.payment.authentication.PaymentNextActionHandler
import app.payment.authentication.UnsupportedNextActionHandler
import app.repository.RepositoryImpl
import inject.InstanceProvider
import net.api.ApiService
import net.client.ClientEngine
import net.client.ProviderCase

class ProviderSwitch(val provider: InstanceProvider<*>, val caseIndex: Int) : InstanceProvider<Any?> {

    // The first argument is ignored.
    constructor(ignored: Any?, provider: InstanceProvider<*>, caseIndex: Int) : this(provider, caseIndex)

    override fun get(): Any? {
        return when (caseIndex) {
            0 -> {
                val apiVersion = provider.get() as ApiVersionSource
                AnalyticsClientInfo(
                    null,
                    apiVersion.version(),
                    "AndroidBindings/20.48.6"
                )
            }
            // The Function1 casts do not check type arguments, so this branch and the next fail
            // only when the provider's value is not a Function1 at all.
            1 -> LambdaNextActionHandler(provider.get() as Function1<Any?, Any?>)
            2 -> UnsupportedNextActionHandler(provider.get() as Function1<Any?, Any?>)
            3 -> {
                // The lookup below falls back to this handler on any failure, such as the class
                // being absent, lacking a public no-argument constructor, or not being a
                // PaymentNextActionHandler.
                val unsupportedNextActionHandler = provider.get() as UnsupportedNextActionHandler
                // Uses the WeChat Pay handler when it can be loaded, else the unsupported handler.
                runCatching {
                    Class.forName("com.stripe.android.payments.wechatpay.WeChatPayNextActionHandler")
                        .getConstructor()
                        .newInstance() as PaymentNextActionHandler<*>
                }.getOrDefault(unsupportedNextActionHandler)
            }
            4 -> provider.get() as AddressLauncherEventReporter
            5 -> ApiService(provider.get() as RepositoryImpl)
            6 -> RepositoryImpl(provider.get() as ClientEngine)
            7 -> provider.get() as Application
            8 -> ProviderCase(provider, 1)
            else -> ProviderCase(provider, 2)
        }
    }
}
