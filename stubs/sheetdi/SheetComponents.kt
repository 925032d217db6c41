// Stand-ins for the payment sheet's generated components as its view-model factory reads them:
// the options sheet's and the payment sheet's providers (bindings the stand-in cannot make throw
// when asked, see di.resolve), the lambdas over a component or configuration, and the key
// provider of a provided payment configuration.
package sheetdi

import android.app.Application
import api.AnalyticsRequestFactoryFactory
import appinfo.AppInfo
import com.stripe.android.PaymentConfiguration
import dagger.internal.DoubleCheck
import dagger.internal.Factory
import dagger.internal.InstanceFactory
import dagger.internal.Provider
import di.AnalyticsRequestExecutorFactory
import di.SwitchingFactory
import di.TripleFactory
import di.resolve
import events.MultiFactory
import linkflags.LinkLoggingModule
import modules.CoroutineContextModule
import modules.LoggingModule

class SheetComponent(
    sheetModule: Any?,
    contextModule: CoroutineContextModule,
    loggingModule: LoggingModule,
    application: Application,
    productUsage: Set<String>,
) {
    @JvmField val workContextProvider: Provider<Any?> = DoubleCheck.provider(SwitchingFactory(contextModule, 8))
    @JvmField val eventReporterProvider: Provider<Any?> = SwitchingFactory(sheetModule, 1)
    @JvmField val customerFetcherProvider: Provider<Any?> = SwitchingFactory(sheetModule, 2)
    @JvmField val prefsRepositoryProvider: Provider<Any?> = SwitchingFactory(sheetModule, 3)
    @JvmField val selectionSaverProvider: Provider<Any?> = SwitchingFactory(sheetModule, 4)
    @JvmField val selectionConverterProvider: Provider<Any?> = SwitchingFactory(sheetModule, 5)
    @JvmField val errorHandlerProvider: Provider<Any?> = SwitchingFactory(sheetModule, 6)
}

class StarterComponent(
    coreModule: Any?,
    contextModule: CoroutineContextModule,
    loggingModule: LoggingModule,
    @JvmField val application: Application,
) {
    @JvmField val applicationFactory: Factory<Application> = InstanceFactory.create(application)
    @JvmField val contextProvider: Provider<Any?> = Provider { application }
    @JvmField val workContextProvider: Provider<Any?> = DoubleCheck.provider(SwitchingFactory(contextModule, 8))
    @JvmField val loggerProvider: Provider<Any?> =
        DoubleCheck.provider(MultiFactory(loggingModule, LinkLoggingModule.enableLoggingFactory, 3))
    @JvmField val productUsageProvider: Provider<Any?> = Provider { setOf("PaymentSheet") }
    @JvmField val paymentConfigurationProvider: Provider<Any?> =
        DoubleCheck.provider(Provider { PaymentConfiguration.getInstance(application) })
    @JvmField val flagProvider: Provider<Any?> = Provider { AppInfo.isFlagSet(application) }
    @JvmField val tripleFactory = TripleFactory(coreModule, applicationFactory, loggerProvider)
    @JvmField val analyticsRequestFactoryFactory = AnalyticsRequestFactoryFactory(
        applicationFactory,
        Provider { ConfigProviders.keyProvider(paymentConfigurationProvider) },
        productUsageProvider,
    )
    @JvmField val executorFactory = AnalyticsRequestExecutorFactory(loggerProvider, workContextProvider, 1)
    @JvmField val eventReporterProvider: Provider<Any?> = SwitchingFactory(coreModule, 1)
    @JvmField val sheetLoaderProvider: Provider<Any?> = SwitchingFactory(coreModule, 2)
    @JvmField val customerFetcherProvider: Provider<Any?> = SwitchingFactory(coreModule, 3)
    @JvmField val prefsRepositoryProvider: Provider<Any?> = SwitchingFactory(coreModule, 4)
    @JvmField val selectionSaverProvider: Provider<Any?> = SwitchingFactory(coreModule, 5)
    @JvmField val selectionConverterProvider: Provider<Any?> = SwitchingFactory(coreModule, 6)
    @JvmField val bacsLauncherFactoryProvider: Provider<Any?> = SwitchingFactory(coreModule, 7)
    @JvmField val errorHandlerProvider: Provider<Any?> = SwitchingFactory(coreModule, 8)
    @JvmField val editHandlerProvider: Provider<Any?> = SwitchingFactory(coreModule, 9)
}

/** A lambda over a component (kind 0: the options sheet's, 1: the payment sheet's); gives it. */
class ComponentLambda(@JvmField val component: Any?, @JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? = component
}

/** Kind 0 gives the provided configuration's account id. */
class ConfigLambda(@JvmField val configuration: Any?, @JvmField val kind: Int) : () -> String? {
    override fun invoke(): String? = (resolve(configuration) as PaymentConfiguration).stripeAccountId
}

object ConfigProviders {
    /** Gives the publishable key of the provided payment configuration. */
    @JvmStatic
    fun keyProvider(configuration: Any?): () -> String = { (resolve(configuration) as PaymentConfiguration).publishableKey }
}
