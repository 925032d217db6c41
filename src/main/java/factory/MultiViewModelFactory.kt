/*
 * Builds one of several view model types for a ViewModelProvider, choosing the branch by the
 * integer kind fixed at construction and reading that branch's input from source, which may be an
 * args object, a supplier lambda, a Context, an initializer array or an activity. Most branches
 * assemble a dependency graph by hand: InstanceFactory wraps fixed values such as the Application
 * and args, DoubleCheck.provider caches one instance per provider, and the providers are read with
 * get() and cast before the view model constructor is called. Most branches also read the
 * Application and a SavedStateHandle from the CreationExtras passed to create, so those extras
 * must carry them. source is cast without a check in each branch, so a source that does not match
 * kind fails with ClassCastException when create runs, not when the factory is built.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package factory

import account.AccountViewModel
import analytics.AnalyticsRequestExecutor
import analytics.RequestOptionsFactory
import analytics.SharedFactory
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.lifecycle.viewmodel.ViewModelInitializer
import api.AnalyticsRequestFactory
import api.AnalyticsRequestFactoryFactory
import api.ApiRepository
import api.ApiRepositoryFactory
import apirequests.RequestOptionsSource
import appinfo.AppInfo
import bacs.BacsMandateArgs
import bacs.BacsMandateData
import bacs.BacsMandateLauncherFactory
import bacs.BacsMandateViewModel
import closeables.ClearingCloseable
import collect.CollectArgs
import collect.CollectConfig
import collect.CollectViewModel
import com.google.common.collect.ImmutableMap
import components.ComponentHolder
import consumers.ConsumerRepository
import coremodule.CoreModule
import customer.CustomerArgs
import customer.CustomerViewModel
import customermodule.CustomerModule
import customers.CustomerFetcher
import dagger.hilt.EntryPoints
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import dagger.internal.Provider as DaggerProvider
import delegates.IndexedDelegate
import device.DeviceDataSource
import di.AnalyticsRequestExecutorFactory
import di.BoundFactory
import di.CompositeFactory
import di.DependentFactory
import di.FactoryCallback
import di.SimpleFactory
import di.SwitchingFactory
import di.TripleFactory
import editing.EditHandler
import ephemeral.EphemeralKeyDelegate
import errors.ErrorHandler
import events.EventDispatcher
import events.MultiFactory
import extras.ExtrasUtils
import factories.ArgumentFactory
import form.FormArgs
import form.FormViewModel
import formargs.FormArgsSupplier
import formdi.FormComponentBuilder
import formmodule.FormModule
import googlepay.GooglePayLauncherArgs
import googlepay.GooglePayLauncherViewModel
import googlepay.GooglePayRepository
import googlepaylauncher.GooglePayLauncherFactory
import handlers.NextActionHandlerRegistry
import hiltcomponents.RetainedComponentImpl
import hiltcomponents.SingletonComponentImpl
import hiltcomponents.SwitchingProvider
import hiltcomponents.ViewModelComponentImpl
import holders.ArgsHolder
import intents.IntentRepositoryFactory
import intents.IntentStatusFetcher
import java.io.ByteArrayInputStream
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import javax.inject.Provider
import keygen.DeviceKeyGenerator
import keyproviders.ApplicationKeyProvider
import keys.KeyLambda
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import app.payments.lambdas.SwitchLambda
import launchermodule.LauncherModule
import launchers.PaymentLauncherProvider
import linkapi.LinkApiClient
import linkflags.LinkLoggingModule
import linkstore.LinkStore
import loaders.CustomerViewModelProvider
import loaders.SheetLoader
import logging.Logger
import model.DirectoryServer
import model.PaymentMode
import model.SetupMode
import modules.CoroutineContextModule
import modules.LoggingModule
import params.ParamsDelegate
import paymentlauncher.ArgsLambda
import paymentlauncher.ConfirmationArgs
import paymentlauncher.PaymentLauncherArgsSupplier
import paymentlauncher.PaymentLauncherAssistedFactory
import paymentlauncher.PaymentLauncherViewModel
import paymentlauncher.PaymentNextActionArgs
import paymentlauncher.SetupNextActionArgs
import prefs.PrefsRepository
import prefs.SelectionSaver
import providers.DefaultsFactory
import providers.LauncherComponentFactory
import providers.PairProviderFactory
import providers.TripleProviderFactory
import reporting.ErrorReporter
import reporting.TransactionTag
import requests.RequestHandler
import requests.RequestParams
import retained.RetainedComponentBuilderEntryPoint
import retained.RetainedComponentViewModel
import selection.SelectionConverter
import sheet.ExtrasHolder
import sheet.MainSheetViewModel
import sheet.SheetArgsSupplier
import sheet.SheetConfirmationHandler
import sheet.SheetCustomerStore
import sheet.SheetIntentLoader
import sheet.SheetStateHolder
import sheet.SheetViewModel
import sheet.StarterArgsSupplier
import sheetdi.ComponentLambda
import sheetdi.ConfigLambda
import sheetdi.ConfigProviders
import sheetdi.SheetComponent
import sheetdi.StarterComponent
import sheetevents.SheetEventReporter
import sheetmodule.SheetModule
import threeds.AuthenticationArgsSupplier
import threeds.AuthenticationTracker
import threeds.AuthenticationViewModel
import threeds.CombinedFactory
import transaction.CertificateValidator
import transaction.LoggingMode
import transaction.Transaction
import transaction.TransactionDefaults
import ui.SnackbarConfig
import verification.VerificationArgsSupplier
import verification.VerificationViewModel
import verificationflags.VerificationLoggingModule
import wallet.WalletClient

/**
 * One factory for several view models; [kind] selects which one is built from [source].
 */
public class MultiViewModelFactory(
  @JvmField public val source: Any?,
  @JvmField public val kind: Int,
) : ViewModelProvider.Factory {

  /**
   * Pairs an initializer array with kind 6, the branch that picks the first initializer registered
   * for the requested class.
   */
  public constructor(initializers: Array<ViewModelInitializer<*>>) : this(initializers, 6)

  /**
   * Pairs collect args with kind 11, which reads the args directly and needs nothing from the
   * extras.
   */
  public constructor(args: CollectArgs) : this(args, 11)

  /**
   * Pairs mandate args with kind 10, which copies four fields from the args into mandate data and
   * needs nothing from the extras.
   */
  public constructor(args: BacsMandateArgs) : this(args, 10)

  /**
   * Pairs launcher args with kind 13, the branch that builds its own wallet client, logger and
   * repository graph around these args.
   */
  public constructor(args: GooglePayLauncherArgs) : this(args, 13)

  /**
   * Only kinds 6 and 8 look at modelClass. Every other branch builds a fixed type whatever class
   * is requested, and the final unchecked cast to T cannot catch a mismatch because of erasure, so
   * a wrong pairing surfaces later as a ClassCastException at the caller.
   */
  @Suppress("UNCHECKED_CAST")
  public override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
    // Any kind outside 0 to 13 falls through to the else branch, which expects a CustomerArgs
    // source.
    val viewModel: ViewModel = when (kind) {
      // Builds the launcher view model around a ComponentHolder whose four slots are filled by
      // hand before any repository is requested from it. The logger provider stored in the fourth
      // slot is read back further down.
      0 -> {
        val application = ExtrasUtils.requireApplication(extras)
        val savedStateHandle = extras.createSavedStateHandle()
        val events = MutableSharedFlow<Any?>()
        // source must be a LauncherArgsSupplier. It is invoked once, and the same args object goes
        // both into the component and into the view model.
        val launcherArgs = (source as LauncherArgsSupplier).invoke()
        val contextModule = CoroutineContextModule(24)
        val loggingModule = LoggingModule(24)
        val component = ComponentHolder()
        component.first = launcherArgs
        component.second = application
        // DoubleCheck.provider memoizes, so every later get on this slot yields the same
        // CoroutineContext.
        component.third = DoubleCheck.provider(SwitchingFactory(contextModule, 8))
        val enableLoggingFactory = LinkLoggingModule.enableLoggingFactory
        // The logging flag comes from a static factory on LinkLoggingModule, not from the args.
        // The resulting logger provider is cached.
        component.fourth = DoubleCheck.provider(MultiFactory(loggingModule, enableLoggingFactory, 3))
        val delegateRepository = component.apiRepository()
        val repositoryDelegate = IndexedDelegate(delegateRepository, 26)
        val clientRepository = component.apiRepository()
        val apiClient = LinkApiClient(clientRepository)
        val consumerApiRepository = component.apiRepository()
        val consumerRepository = ConsumerRepository(consumerApiRepository)
        // Reads the provider stored at the fourth slot back out. Because it was wrapped by
        // DoubleCheck, this yields the one Logger for this component.
        val logger = (component.fourth as DaggerProvider<*>).get() as Logger
        LauncherViewModel(launcherArgs, events, repositoryDelegate, apiClient, consumerRepository, savedStateHandle, logger)
      }
      // Builds the authentication view model. The factory graph is only needed for the device
      // data, defaults and tracker providers. The repository, executors and request factories that
      // the view model takes directly are built below with plain constructors from the same
      // inputs.
      1 -> {
        val args = (source as AuthenticationArgsSupplier).invoke()
        val application = ExtrasUtils.requireApplication(extras)
        val savedStateHandle = extras.createSavedStateHandle()
        val enableLogging = args.enableLogging
        val keyProvider = SwitchLambda(args, 18)
        val productUsage = args.productUsage
        // The flag is read from the Application once and passed as the last view model argument.
        val flag = AppInfo.isFlagSet(application)
        val contextModule = CoroutineContextModule(24)
        val loggingModule = LoggingModule(24)
        // This cached provider is the single source of the work context in this branch. Every
        // later workContextProvider.get() returns the same instance, so the repository, executors,
        // error reporter and view model all run on one context.
        val workContextProvider = DoubleCheck.provider(SwitchingFactory(contextModule, 8))
        val enableLoggingFactory = InstanceFactory.create(enableLogging)
        val loggerProvider = DoubleCheck.provider(MultiFactory(loggingModule, enableLoggingFactory, 3))
        val applicationFactory = InstanceFactory.create(application)
        // Device data combines the Application, the logging flag and the cached work context.
        // DoubleCheck means it is created at most once, on its first get.
        val deviceDataProvider = DoubleCheck.provider(
          TripleProviderFactory(applicationFactory, enableLoggingFactory, workContextProvider, 0),
        )
        val defaultsProvider = DoubleCheck.provider(DefaultsFactory.instance)
        val keyProviderFactory = InstanceFactory.create(keyProvider)
        val productUsageFactory = InstanceFactory.create(productUsage)
        // Factory counterparts of the direct objects below. Here they only feed
        // apiRepositoryFactory and the tracker provider.
        val analyticsRequestFactoryFactory =
          AnalyticsRequestFactoryFactory(applicationFactory, keyProviderFactory, productUsageFactory)
        val executorFactory = AnalyticsRequestExecutorFactory(loggerProvider, workContextProvider, 1)
        val apiRepositoryFactory = ApiRepositoryFactory(
          applicationFactory,
          keyProviderFactory,
          workContextProvider,
          productUsageFactory,
          analyticsRequestFactoryFactory,
          executorFactory,
          loggerProvider,
        )
        val sharedProvider = DoubleCheck.provider(SharedFactory.instance)
        // The tracker is built from the factory graph, not from the directly constructed
        // repository, so it receives repository and executor instances separate from the ones the
        // view model gets.
        val trackerProvider = DoubleCheck.provider(
          CompositeFactory(
            apiRepositoryFactory,
            executorFactory,
            analyticsRequestFactoryFactory,
            sharedProvider,
            loggerProvider,
            workContextProvider,
          ),
        )
        val workContext = workContextProvider.get() as CoroutineContext
        // Each AnalyticsRequestFactory or AnalyticsRequestExecutor constructed in this branch is a
        // new object. The repository and the view model therefore hold separate request factories
        // and executors, but they share the cached logger and context.
        val analyticsRequestFactory = AnalyticsRequestFactory(application, keyProvider, productUsage)
        val executorLogger = loggerProvider.get() as Logger
        val executorContext = workContextProvider.get() as CoroutineContext
        val requestExecutor = AnalyticsRequestExecutor(executorLogger, executorContext)
        val repositoryLogger = loggerProvider.get() as Logger
        val apiRepository = ApiRepository(
          application,
          keyProvider,
          workContext,
          productUsage,
          analyticsRequestFactory,
          requestExecutor,
          repositoryLogger,
        )
        val viewModelLogger = loggerProvider.get() as Logger
        val viewModelExecutorContext = workContextProvider.get() as CoroutineContext
        val viewModelExecutor = AnalyticsRequestExecutor(viewModelLogger, viewModelExecutorContext)
        val viewModelRequestFactory = AnalyticsRequestFactory(application, keyProvider, productUsage)
        val deviceData = deviceDataProvider.get() as DeviceDataSource
        val transactionDefaults = defaultsProvider.get() as TransactionDefaults
        val tracker = trackerProvider.get() as AuthenticationTracker
        val transactionContext = workContextProvider.get() as CoroutineContext
        // The live-mode flag decides how the certificate validator and the key generator behave.
        val isLiveMode = args.environment.isLiveMode()
        val uiCustomization = args.config.customization.uiCustomization
        val sdkData = args.sdkData
        val directoryServerData = sdkData.directoryServer
        val directoryServerId = directoryServerData.directoryServerId
        val rootCertsData = directoryServerData.rootCertsData
        val dsCertificateData = directoryServerData.dsCertificateData
        // The directory-server certificate string is encoded to UTF-8 bytes and parsed as X.509.
        // Text that does not parse makes generateCertificate throw a CertificateException, which
        // propagates out of create.
        val certificateFactory = CertificateFactory.getInstance("X.509")
        val certificateBytes = dsCertificateData.toByteArray(Charsets.UTF_8)
        val certificate = certificateFactory.generateCertificate(ByteArrayInputStream(certificateBytes))
        // Only the public key of the directory-server certificate is kept. The certificate object
        // itself is not stored.
        val publicKey = (certificate as X509Certificate).publicKey
        // Each root certificate string is parsed separately with its own factory, and the list
        // keeps the input order. An empty input gives an empty list, and one bad entry aborts the
        // whole create.
        val rootCerts = (rootCertsData as Iterable<String>).map { rootCertData ->
          val rootCertificateFactory = CertificateFactory.getInstance("X.509")
          val rootCertBytes = rootCertData.toByteArray(Charsets.UTF_8)
          rootCertificateFactory.generateCertificate(ByteArrayInputStream(rootCertBytes)) as X509Certificate
        }
        val keyId = directoryServerData.keyId
        val directoryServer = DirectoryServer(directoryServerId, publicKey, rootCerts, keyId)
        // Reads the parsed root list back from the DirectoryServer, so the validator checks
        // against exactly the certificates stored there.
        val certificates = directoryServer.rootCerts
        val sdkTransactionId = args.sdkTransactionId
        // The Boolean from the args is mapped to the enum that both the error reporter and the
        // transaction take. For example, enableLogging = false gives LoggingMode.DISABLED.
        val loggingMode = if (enableLogging) LoggingMode.ENABLED else LoggingMode.DISABLED
        val transactionTag = TransactionTag(sdkTransactionId)
        // One error reporter, tagged with the SDK transaction id and running on the shared
        // context, is passed to the validator, both delegates and the transaction, so their
        // failures are reported under the same tag.
        val errorReporter = ErrorReporter(application, transactionTag, transactionContext, loggingMode)
        val certificateValidator = CertificateValidator(isLiveMode, certificates, errorReporter)
        val keyGenerator = DeviceKeyGenerator(isLiveMode)
        val ephemeralKeyDelegate = EphemeralKeyDelegate(errorReporter, 7)
        val paramsDelegate = ParamsDelegate(3, errorReporter, transactionContext)
        val contextDelegate = IndexedDelegate(transactionContext, 8)
        // Transaction is filled by property assignment after construction. All nine properties are
        // set here before the object reaches the view model, so none of them is read unset through
        // this path.
        val transaction = Transaction()
        transaction.sdkTransactionId = sdkTransactionId
        transaction.certificateValidator = certificateValidator
        transaction.keyGenerator = keyGenerator
        transaction.ephemeralKeyDelegate = ephemeralKeyDelegate
        transaction.paramsDelegate = paramsDelegate
        transaction.contextDelegate = contextDelegate
        transaction.uiCustomization = uiCustomization
        transaction.errorReporter = errorReporter
        transaction.loggingMode = loggingMode
        val viewModelContext = workContextProvider.get() as CoroutineContext
        AuthenticationViewModel(
          args,
          apiRepository,
          viewModelExecutor,
          viewModelRequestFactory,
          deviceData,
          transactionDefaults,
          tracker,
          transaction,
          viewModelContext,
          savedStateHandle,
          flag,
        )
      }
      // Builds the payment launcher view model. It has its own module-backed providers for the
      // work context, the UI context, the handler map, the handler registry and the status
      // fetcher, and it directly constructs the repository that is passed alongside them.
      2 -> {
        val args = (source as PaymentLauncherArgsSupplier).invoke()
        val application = ExtrasUtils.requireApplication(extras)
        val savedStateHandle = extras.createSavedStateHandle()
        val enableLogging = args.enableLogging
        // Two lambdas over the same args, distinguished by their index. They are later paired in
        // keyPairFactory.
        val keyProvider = ArgsLambda(args, 0)
        val accountProvider = ArgsLambda(args, 1)
        val productUsage = args.productUsage
        val extendedHandlers = args.useExtendedHandlers
        val launcherModule = LauncherModule(19)
        val contextModule = CoroutineContextModule(24)
        val loggingModule = LoggingModule(24)
        // The work context provider is cached like the logger provider, so repeated get calls
        // below return one context. The UI context comes from a separate cached provider.
        val workContextProvider = DoubleCheck.provider(SwitchingFactory(contextModule, 8))
        val enableLoggingFactory = InstanceFactory.create(enableLogging)
        val loggerProvider = DoubleCheck.provider(MultiFactory(loggingModule, enableLoggingFactory, 3))
        val applicationFactory = InstanceFactory.create(application)
        val uiContextProvider = DoubleCheck.provider(SimpleFactory(contextModule, 18))
        val handlersProvider = DoubleCheck.provider(SwitchingFactory(launcherModule, 6))
        val keyProviderFactory = InstanceFactory.create(keyProvider)
        val productUsageFactory = InstanceFactory.create(productUsage)
        val analyticsRequestFactoryFactory =
          AnalyticsRequestFactoryFactory(applicationFactory, keyProviderFactory, productUsageFactory)
        val boundFactory = BoundFactory(launcherModule, applicationFactory, 6)
        val extendedHandlersFactory = InstanceFactory.create(extendedHandlers)
        // The registry factory receives nearly every input of this branch, including both
        // contexts, the handler map and the extended-handlers flag from the args. It is cached, so
        // the single get below builds it once.
        val registryProvider = DoubleCheck.provider(
          LauncherComponentFactory(
            launcherModule,
            applicationFactory,
            enableLoggingFactory,
            workContextProvider,
            uiContextProvider,
            handlersProvider,
            analyticsRequestFactoryFactory,
            keyProviderFactory,
            productUsageFactory,
            boundFactory,
            extendedHandlersFactory,
          ),
        )
        val statusFetcherProvider = DoubleCheck.provider(BoundFactory(launcherModule, applicationFactory, 5))
        val accountProviderFactory = InstanceFactory.create(accountProvider)
        val executorFactory = AnalyticsRequestExecutorFactory(loggerProvider, workContextProvider, 1)
        val apiRepositoryFactory = ApiRepositoryFactory(
          applicationFactory,
          keyProviderFactory,
          workContextProvider,
          productUsageFactory,
          analyticsRequestFactoryFactory,
          executorFactory,
          loggerProvider,
        )
        // Payment-intent and setup-intent repositories share every input and differ only in the
        // final index.
        val paymentIntentRepositoryProvider = DoubleCheck.provider(
          IntentRepositoryFactory(applicationFactory, keyProviderFactory, apiRepositoryFactory, loggerProvider, workContextProvider, 0),
        )
        val setupIntentRepositoryProvider = DoubleCheck.provider(
          IntentRepositoryFactory(applicationFactory, keyProviderFactory, apiRepositoryFactory, loggerProvider, workContextProvider, 1),
        )
        // The when is used as an expression with no else, so the compiler requires every subtype
        // of args and of args.mode to be covered. For example, ConfirmationArgs whose mode is
        // SetupMode gives false, and PaymentNextActionArgs gives true.
        val isPaymentIntent = when (args) {
          is ConfirmationArgs -> when (args.mode) {
            is PaymentMode -> true
            is SetupMode -> false
          }
          is PaymentNextActionArgs -> true
          is SetupNextActionArgs -> false
        }
        val keyPairFactory = PairProviderFactory(keyProviderFactory, accountProviderFactory, 1)
        val workContext = workContextProvider.get() as CoroutineContext
        val analyticsRequestFactory = AnalyticsRequestFactory(application, keyProvider, productUsage)
        val executorLogger = loggerProvider.get() as Logger
        val executorContext = workContextProvider.get() as CoroutineContext
        val requestExecutor = AnalyticsRequestExecutor(executorLogger, executorContext)
        val repositoryLogger = loggerProvider.get() as Logger
        val apiRepository = ApiRepository(
          application,
          keyProvider,
          workContext,
          productUsage,
          analyticsRequestFactory,
          requestExecutor,
          repositoryLogger,
        )
        val handlerRegistry = registryProvider.get() as NextActionHandlerRegistry
        val statusFetcher = statusFetcherProvider.get() as IntentStatusFetcher
        val handlers = handlersProvider.get() as Map<*, *>
        // DoubleCheck.lazy defers construction: neither intent repository is built here. Each one
        // is created on its first get and reused after that.
        val paymentIntentRepository = DoubleCheck.lazy(paymentIntentRepositoryProvider)
        val setupIntentRepository = DoubleCheck.lazy(setupIntentRepositoryProvider)
        val eventLogger = loggerProvider.get() as Logger
        val eventContext = workContextProvider.get() as CoroutineContext
        val eventExecutor = AnalyticsRequestExecutor(eventLogger, eventContext)
        val eventRequestFactory = AnalyticsRequestFactory(application, keyProvider, productUsage)
        val uiContext = uiContextProvider.get() as CoroutineContext
        val flag = AppInfo.isFlagSet(application)
        // The view model takes the handler map from the cached handlers provider as an untyped
        // Map, cast without a check at this point.
        PaymentLauncherViewModel(
          isPaymentIntent,
          apiRepository,
          handlerRegistry,
          statusFetcher,
          keyPairFactory,
          handlers,
          paymentIntentRepository,
          setupIntentRepository,
          eventExecutor,
          eventRequestFactory,
          uiContext,
          savedStateHandle,
          flag,
        )
      }
      // Builds the sheet view model from a SheetComponent that owns all providers. This branch
      // only reads them and wires the state holder.
      3 -> {
        val application = ExtrasUtils.requireApplication(extras)
        val savedStateHandle = extras.createSavedStateHandle()
        // source must be a SheetArgsSupplier. Its productUsage is handed to the component, so
        // every provider the component builds sees the same set.
        val sheetArgs = (source as SheetArgsSupplier).invoke()
        val productUsage = sheetArgs.productUsage
        val sheetModule = SheetModule(27)
        val contextModule = CoroutineContextModule(24)
        val loggingModule = LoggingModule(24)
        val component = SheetComponent(sheetModule, contextModule, loggingModule, application, productUsage)
        val eventReporter = component.eventReporterProvider.get() as SheetEventReporter
        val customerFetcher = component.customerFetcherProvider.get() as CustomerFetcher
        val workContext = component.workContextProvider.get() as CoroutineContext
        val prefsRepository = component.prefsRepositoryProvider.get() as PrefsRepository
        val selectionSaver = component.selectionSaverProvider.get() as SelectionSaver
        val selectionConverter = component.selectionConverterProvider.get() as SelectionConverter
        val componentLambda = ComponentLambda(component, 0)
        // The state holder combines preferences, the selection saver, the SavedStateHandle and the
        // converter. The lambda over the component gives it later access to the component.
        val stateHolder = SheetStateHolder(prefsRepository, selectionSaver, savedStateHandle, selectionConverter, componentLambda)
        val viewModelSelectionSaver = component.selectionSaverProvider.get() as SelectionSaver
        val errorHandler = component.errorHandlerProvider.get() as ErrorHandler
        // The selection saver is read from its provider a second time for the view model. Whether
        // that is the same instance as the state holder's depends on how the component provides
        // it.
        SheetViewModel(
          sheetArgs,
          eventReporter,
          customerFetcher,
          workContext,
          application,
          savedStateHandle,
          stateHolder,
          viewModelSelectionSaver,
          errorHandler,
        )
      }
      // Builds the main sheet view model, the largest graph here. A StarterComponent supplies
      // shared providers, while the wallet launcher factory, payment launcher factory, repository,
      // intent loader and two event dispatchers are assembled locally.
      4 -> {
        val application = ExtrasUtils.requireApplication(extras)
        val savedStateHandle = extras.createSavedStateHandle()
        val coreModule = CoreModule(27)
        val contextModule = CoroutineContextModule(24)
        val loggingModule = LoggingModule(24)
        val component = StarterComponent(coreModule, contextModule, loggingModule, application)
        val productUsageProvider = component.productUsageProvider
        val loggerProvider = component.loggerProvider
        val paymentConfiguration = component.paymentConfigurationProvider
        val workContextProvider = component.workContextProvider
        // source must be a StarterArgsSupplier. The args are stored in an ArgsHolder so that the
        // SnackbarConfig given to the confirmation handler can reach them.
        val starterArgs = (source as StarterArgsSupplier).invoke()
        val argsHolder = ArgsHolder()
        argsHolder.args = starterArgs
        val applicationFactory = component.applicationFactory
        val tripleFactory = component.tripleFactory
        val analyticsRequestFactoryFactory = component.analyticsRequestFactoryFactory
        val executorFactory = component.executorFactory
        // InstanceFactory wraps fixed objects, so the get calls further down return these exact
        // factories.
        val googlePayComponent = ComponentHolder(applicationFactory, tripleFactory, analyticsRequestFactoryFactory, executorFactory)
        val googlePayFactory = InstanceFactory.create(GooglePayLauncherFactory(googlePayComponent))
        val contextProvider = component.contextProvider
        val launcherProvider = PaymentLauncherProvider(contextProvider, productUsageProvider)
        val launcherFactory = InstanceFactory.create(PaymentLauncherAssistedFactory(launcherProvider))
        val eventReporter = component.eventReporterProvider.get() as SheetEventReporter
        val sheetLoader = component.sheetLoaderProvider.get() as SheetLoader
        val customerFetcher = component.customerFetcherProvider.get() as CustomerFetcher
        val workContext = workContextProvider.get() as CoroutineContext
        val customerConfig = starterArgs.config.customer
        // customerId is null when the starter config has no customer, and SheetCustomerStore
        // receives that null as is.
        val customerId = if (customerConfig != null) customerConfig.id else null
        val customerStore = SheetCustomerStore(application, customerId, workContext)
        val logger = loggerProvider.get() as Logger
        val viewModelContext = workContextProvider.get() as CoroutineContext
        val prefsRepository = component.prefsRepositoryProvider.get() as PrefsRepository
        val selectionSaver = component.selectionSaverProvider.get() as SelectionSaver
        val selectionConverter = component.selectionConverterProvider.get() as SelectionConverter
        val componentLambda = ComponentLambda(component, 1)
        val stateHolder = SheetStateHolder(prefsRepository, selectionSaver, savedStateHandle, selectionConverter, componentLambda)
        val viewModelSelectionSaver = component.selectionSaverProvider.get() as SelectionSaver
        val paymentConfigurationProvider = component.paymentConfigurationProvider
        val bacsLauncherFactory = component.bacsLauncherFactoryProvider.get() as BacsMandateLauncherFactory
        val googlePayLauncherFactory = googlePayFactory.get()
        val paymentLauncherFactory = launcherFactory.get()
        // Three key providers are derived from the same payment configuration provider, one each
        // for the repository, its analytics requests and the intent loader.
        val keyProvider = ConfigProviders.keyProvider(paymentConfiguration)
        val repositoryContext = workContextProvider.get() as CoroutineContext
        // The product usage set comes from the component's provider and is cast without a check to
        // a set of strings.
        val productUsage = productUsageProvider.get() as Set<String>
        val analyticsKeyProvider = ConfigProviders.keyProvider(paymentConfiguration)
        val analyticsProductUsage = productUsageProvider.get() as Set<String>
        val analyticsRequestFactory = AnalyticsRequestFactory(application, analyticsKeyProvider, analyticsProductUsage)
        val executorLogger = loggerProvider.get() as Logger
        val executorContext = workContextProvider.get() as CoroutineContext
        val requestExecutor = AnalyticsRequestExecutor(executorLogger, executorContext)
        val repositoryLogger = loggerProvider.get() as Logger
        val apiRepository = ApiRepository(
          application,
          keyProvider,
          repositoryContext,
          productUsage,
          analyticsRequestFactory,
          requestExecutor,
          repositoryLogger,
        )
        val flagEnabled = component.flagProvider.get() as Boolean
        val intentKeyProvider = ConfigProviders.keyProvider(paymentConfiguration)
        val configLambda = ConfigLambda(paymentConfiguration, 0)
        // The intent loader gets the directly built repository, the component's flag, a key
        // provider and a lambda over the payment configuration.
        val intentLoader = SheetIntentLoader(apiRepository, flagEnabled, intentKeyProvider, configLambda)
        val confirmationLogger = loggerProvider.get() as Logger
        val confirmationContext = workContextProvider.get() as CoroutineContext
        val confirmationExecutor = AnalyticsRequestExecutor(confirmationLogger, confirmationContext)
        // Confirmation events and sheet events each get their own executor and request factory.
        // Both are built from the same application, configuration, logger and context.
        val confirmationRequestFactory = MultiFactory.createRequestFactory(application, paymentConfiguration)
        val confirmationEvents = EventDispatcher(confirmationExecutor, confirmationRequestFactory)
        val linkStore = LinkStore(application)
        val argsConfig = SnackbarConfig(argsHolder, 14)
        // The confirmation handler receives all three launcher factories plus the
        // SavedStateHandle, so confirmation steps can use the saved state of this view model.
        val confirmationHandler = SheetConfirmationHandler(
          intentLoader,
          paymentConfigurationProvider,
          bacsLauncherFactory,
          paymentLauncherFactory,
          googlePayLauncherFactory,
          savedStateHandle,
          argsConfig,
          confirmationEvents,
          linkStore,
        )
        val errorHandler = component.errorHandlerProvider.get() as ErrorHandler
        val sheetLogger = loggerProvider.get() as Logger
        val sheetContext = workContextProvider.get() as CoroutineContext
        val sheetExecutor = AnalyticsRequestExecutor(sheetLogger, sheetContext)
        val sheetRequestFactory = MultiFactory.createRequestFactory(application, paymentConfiguration)
        val sheetEvents = EventDispatcher(sheetExecutor, sheetRequestFactory)
        val editHandler = component.editHandlerProvider.get() as EditHandler
        MainSheetViewModel(
          application,
          starterArgs,
          eventReporter,
          sheetLoader,
          customerFetcher,
          customerStore,
          logger,
          viewModelContext,
          savedStateHandle,
          stateHolder,
          viewModelSelectionSaver,
          confirmationHandler,
          errorHandler,
          sheetEvents,
          editHandler,
        )
      }
      // Builds the account view model from a Context source. Both the key config and the callback
      // receive this factory itself, so they can read source and kind back through it.
      5 -> {
        val keyConfig = SnackbarConfig(this, 17)
        val context = source as Context
        val apiRepository = ApiRepository(context, keyConfig)
        val callback = FactoryCallback(this, 4)
        AccountViewModel(callback, apiRepository)
      }
      // Looks up the initializer whose clazz equals the requested KClass. The first match wins,
      // and later duplicates for the same class are ignored. For example, with initializers for A,
      // B and B again, a request for B runs the first B initializer with these extras.
      6 -> {
        val reference = modelClass.kotlin
        val initializers = source as Array<ViewModelInitializer<*>>
        // Iterates over a copy, so a change to the caller's array during the scan cannot affect
        // it.
        val initializersCopy = initializers.copyOf()
        var match: ViewModelInitializer<*>? = null
        for (initializer in initializersCopy) {
          if (initializer.clazz == reference) {
            match = initializer
            break
          }
        }
        val created: ViewModel? = if (match != null) match.initializer.invoke(extras) else null
        // No matching initializer, or one that returns null, ends in an IllegalArgumentException
        // naming the requested class.
        requireNotNull(created) { "No initializer set for given class ${reference.qualifiedName}" }
        created
      }
      // Builds the form view model through a component builder. The holder must be filled before
      // the builder is fetched, because the builder and the factory handed to the view model are
      // both read from its slots.
      7 -> {
        val application = ExtrasUtils.requireApplication(extras)
        val formModule = FormModule(25)
        val component = ComponentHolder()
        // The holder stores itself in its second slot, so code reached through it can find the
        // component again.
        component.second = component
        component.first = application
        component.third = SwitchingFactory(component, 9)
        val applicationFactory = InstanceFactory.create(application)
        val boundFactory = BoundFactory(formModule, applicationFactory, 8)
        component.fourth = SwitchingFactory(formModule, boundFactory)
        // The builder comes from the SwitchingFactory in the third slot. Its args and
        // SavedStateHandle are set next and read back unchanged for the view model.
        val builder = (component.third as SwitchingFactory).get() as FormComponentBuilder
        builder.args = (source as FormArgsSupplier).invoke()
        builder.savedStateHandle = extras.createSavedStateHandle()
        io.ktor.utils.io.z_2.m(builder.args, FormArgs::class.java)
        val savedStateHandle = builder.savedStateHandle
        val formArgs = builder.args
        val builderComponent = builder.component
        // The Application and factory are read from the builder's component slots, where the
        // holder above placed them.
        val componentApplication = builderComponent.first as Application
        val componentFactory = builderComponent.fourth as SwitchingFactory
        FormViewModel(formArgs, componentApplication, componentFactory, savedStateHandle)
      }
      // Resolves a view model through a Hilt-style component. A provider is found by class name,
      // an assisted factory by class, and the result depends on which of these and the creation
      // callback are present.
      8 -> {
        val lifecycle = RetainedLifecycleImpl()
        extras.createSavedStateHandle()
        val component = ViewModelComponentImpl()
        component.viewModelProvider = SwitchingProvider(1)
        val entryPoint = EntryPoints.get(
          component,
          HiltViewModelFactory.ViewModelFactoriesEntryPoint::class.java,
        ) as ViewModelComponentImpl
        // This map holds a single entry keyed by a class name string, so provider is non-null only
        // when modelClass.name equals that key exactly.
        val viewModelMap = ImmutableMap.of("q8.t", entryPoint.viewModelProvider)
        val provider = viewModelMap[modelClass.name] as Provider<*>?
        val creationCallback = (extras as MutableCreationExtras)[HiltViewModelFactory.CREATION_CALLBACK_KEY]
        EntryPoints.get(component, HiltViewModelFactory.ViewModelFactoriesEntryPoint::class.java)
        // The assisted map is built empty, so this lookup always yields null and the first branch
        // below is the one taken.
        val assistedFactory = ImmutableMap.of<Class<*>, Any>()[modelClass]
        val created: ViewModel
        // Checks in order: a callback with no assisted factory throws, then a missing provider
        // throws. Only a class found in the provider map with no callback reaches provider.get().
        if (assistedFactory == null) {
          if (creationCallback != null) {
            throw IllegalStateException(
              "Found creation callback but class " + modelClass.name +
                " does not have an assisted factory specified in @HiltViewModel.",
            )
          }
          if (provider == null) {
            throw IllegalStateException(
              "Expected the @HiltViewModel-annotated class " + modelClass.name +
                " to be available in the multi-binding of @HiltViewModelMap but none was found.",
            )
          }
          created = provider.get() as ViewModel
        } else {
          // For assisted creation, a class must not also be in the provider map and must come with
          // a callback. The callback is then handed the assisted factory.
          if (provider != null) {
            throw AssertionError(
              "Found the @HiltViewModel-annotated class " + modelClass.name +
                " in both the multi-bindings of @HiltViewModelMap and @HiltViewModelAssistedMap.",
            )
          }
          if (creationCallback == null) {
            throw IllegalStateException(
              "Found @HiltViewModel-annotated class " + modelClass.name +
                " using @AssistedInject but no creation callback was provided in CreationExtras.",
            )
          }
          created = creationCallback.invoke(assistedFactory)
        }
        // Registers a closeable built on this branch's retained lifecycle. ViewModel closes it
        // when the view model is cleared, which ties the lifecycle's end to the view model's.
        created.addCloseable(ClearingCloseable(lifecycle, 1))
        created
      }
      // Builds the retained-component view model for an activity source. The creation extras are
      // kept in a holder passed to the view model, and the singleton component is found through
      // the Application.
      9 -> {
        val extrasHolder = ExtrasHolder(23, false)
        extrasHolder.extras = extras
        val applicationContext = (source as ComponentActivity).applicationContext
        val application: Application
        if (applicationContext is Application) {
          application = applicationContext
        } else {
          // Walk the wrapper chain until the Application is reached.
          var context: Context? = applicationContext
          // Unwraps baseContext until an Application is reached, and throws as soon as a link is
          // not a ContextWrapper, which also covers a null base. For example, a wrapper around a
          // wrapper around the Application takes two steps.
          do {
            if (context !is ContextWrapper) {
              throw IllegalStateException("Could not find an Application in the given context: $applicationContext")
            }
            context = context.baseContext
          } while (context !is Application)
          application = context as Application
        }
        // The entry point found on the Application is cast to SingletonComponentImpl. Its
        // singleton component becomes the parent of the new retained component.
        val singletonComponent = (
          EntryPoints.get(application, RetainedComponentBuilderEntryPoint::class.java) as SingletonComponentImpl
          ).singletonComponent
        val retainedComponent = RetainedComponentImpl(singletonComponent)
        RetainedComponentViewModel(retainedComponent, extrasHolder)
      }
      // Copies email, account name, sort code and account number from the args into mandate data.
      // This branch does not read the extras.
      10 -> {
        val args = source as BacsMandateArgs
        val email = args.email
        val nameOnAccount = args.nameOnAccount
        val sortCode = args.sortCode
        val accountNumber = args.accountNumber
        val mandateData = BacsMandateData(email, nameOnAccount, sortCode, accountNumber)
        BacsMandateViewModel(mandateData)
      }
      // Builds the collect config from the args with null as its third value. Like kind 10, it
      // does not read the extras.
      11 -> {
        val args = source as CollectArgs
        val identifier = args.identifier
        val details = args.details
        val enabled = args.enabled
        val config = CollectConfig(identifier, details, null, enabled)
        CollectViewModel(config)
      }
      // Builds the verification view model. The request parameters come from the supplier's code
      // and identifier, while the request handler and view model run on Dispatchers.IO rather than
      // on the cached work context given to the repository.
      12 -> {
        val verificationArgs = (source as VerificationArgsSupplier).invoke()
        val code = verificationArgs.code
        val identifier = verificationArgs.identifier
        val requestParams = RequestParams(identifier, code)
        val application = ExtrasUtils.requireApplication(extras)
        val ioContext = Dispatchers.IO
        val contextModule = CoroutineContextModule(24)
        val loggingModule = LoggingModule(24)
        val workContextProvider = DoubleCheck.provider(SwitchingFactory(contextModule, 8))
        // The logging flag comes from a static factory on VerificationLoggingModule, not from the
        // args.
        val enableLoggingFactory = VerificationLoggingModule.enableLoggingFactory
        val loggerProvider = DoubleCheck.provider(MultiFactory(loggingModule, enableLoggingFactory, 3))
        val applicationFactory = InstanceFactory.create(application)
        val boundFactory = BoundFactory(applicationFactory, 9)
        val switchingFactory = SwitchingFactory(boundFactory, 11)
        val savedStateHandle = extras.createSavedStateHandle()
        val keyProvider = ApplicationKeyProvider(application, 5)
        val workContext = workContextProvider.get() as CoroutineContext
        // One empty product usage set is shared by the repository and its analytics request
        // factory.
        val productUsage = emptySet<String>()
        io.ktor.utils.io.z_2.n(productUsage)
        // A second key provider is built for analytics, separate from the one the repository
        // receives.
        val analyticsKeyProvider = ApplicationKeyProvider(application, 5)
        io.ktor.utils.io.z_2.n(productUsage)
        val analyticsRequestFactory = AnalyticsRequestFactory(application, analyticsKeyProvider, productUsage)
        val executorLogger = loggerProvider.get() as Logger
        val executorContext = workContextProvider.get() as CoroutineContext
        val requestExecutor = AnalyticsRequestExecutor(executorLogger, executorContext)
        val repositoryLogger = loggerProvider.get() as Logger
        val apiRepository = ApiRepository(
          application,
          keyProvider,
          workContext,
          productUsage,
          analyticsRequestFactory,
          requestExecutor,
          repositoryLogger,
        )
        // The handler combines the repository, the switching factory built from the application,
        // the request parameters and the IO dispatcher.
        val requestHandler = RequestHandler(apiRepository, switchingFactory, requestParams, ioContext)
        val formModule = FormModule(26)
        VerificationViewModel(verificationArgs, requestHandler, formModule, ioContext, savedStateHandle)
      }
      // Builds the wallet launcher view model. The product usage set is fixed to a single label,
      // logging is disabled by a constant, and the key providers come from lambdas over the
      // Application instead of the args.
      13 -> {
        val application = ExtrasUtils.requireApplication(extras)
        val savedStateHandle = extras.createSavedStateHandle()
        val keyProvider = KeyLambda(application, 1)
        val accountProvider = KeyLambda(application, 2)
        val productUsage = setOf("GooglePayPaymentMethodLauncher")
        val launcherArgs = source as GooglePayLauncherArgs
        val config = launcherArgs.config
        val contextModule = CoroutineContextModule(24)
        val loggingModule = LoggingModule(24)
        val enableLogging = false
        val configFactory = InstanceFactory.create(config)
        val applicationFactory = InstanceFactory.create(application)
        val applicationProvider = DoubleCheck.provider(BoundFactory(applicationFactory, 10))
        // The wallet client is built from the launcher config and a cached provider derived from
        // the Application. Both are cached, so the get below creates it once.
        val walletClientProvider = DoubleCheck.provider(MultiFactory(configFactory, applicationProvider, 4))
        val workContextProvider = DoubleCheck.provider(SwitchingFactory(contextModule, 8))
        val enableLoggingFactory = InstanceFactory.create(enableLogging)
        val loggerProvider = DoubleCheck.provider(MultiFactory(loggingModule, enableLoggingFactory, 3))
        val keyProviderFactory = InstanceFactory.create(keyProvider)
        val accountProviderFactory = InstanceFactory.create(accountProvider)
        // Request options appear twice: this cached provider built from the key lambdas and the
        // config, and a RequestOptionsFactory built from the key lambdas alone. The view model
        // receives both.
        val requestOptionsProvider = DoubleCheck.provider(
          ArgumentFactory(keyProviderFactory, accountProviderFactory, configFactory, 2),
        )
        // The repository provider combines the Application, the config and the cached logger, and
        // is read once below.
        val repositoryProvider = DoubleCheck.provider(
          TripleProviderFactory(applicationFactory, configFactory, loggerProvider, 1),
        )
        val walletClient = walletClientProvider.get() as WalletClient
        val requestOptions = RequestOptionsFactory(keyProvider, accountProvider)
        val workContext = workContextProvider.get() as CoroutineContext
        val analyticsRequestFactory = AnalyticsRequestFactory(application, keyProvider, productUsage)
        val executorLogger = loggerProvider.get() as Logger
        val executorContext = workContextProvider.get() as CoroutineContext
        val requestExecutor = AnalyticsRequestExecutor(executorLogger, executorContext)
        val repositoryLogger = loggerProvider.get() as Logger
        val apiRepository = ApiRepository(
          application,
          keyProvider,
          workContext,
          productUsage,
          analyticsRequestFactory,
          requestExecutor,
          repositoryLogger,
        )
        val requestOptionsSource = requestOptionsProvider.get() as RequestOptionsSource
        val googlePayRepository = repositoryProvider.get() as GooglePayRepository
        GooglePayLauncherViewModel(
          walletClient,
          requestOptions,
          launcherArgs,
          apiRepository,
          requestOptionsSource,
          googlePayRepository,
          savedStateHandle,
        )
      }
      else -> {
        // Any kind not listed above ends here, so source must be a CustomerArgs. The Application
        // and SavedStateHandle are read from the extras as in the other graph-building branches.
        val application = ExtrasUtils.requireApplication(extras)
        val customerArgs = source as CustomerArgs
        val configuration = customerArgs.configuration
        val savedStateHandle = extras.createSavedStateHandle()
        val coreModule = CoreModule(27)
        val applicationFactory = InstanceFactory.create(application)
        // This bound factory over the Application feeds the session, key provider, account, event
        // pair and composite factories, so they all derive from the same Application instance.
        val applicationBoundFactory = BoundFactory(applicationFactory, 13)
        val switchingFactory = SwitchingFactory(applicationBoundFactory, 14)
        val sessionProvider = SwitchingFactory(switchingFactory, 13)
        val resourceFactory = BoundFactory(applicationFactory, 14)
        val configurationFactory = InstanceFactory.create(configuration)
        val moduleContextFactory = CustomerModule.contextFactory
        // Logger and work context come from module-level factories, not from the cached providers
        // used by the other branches, so nothing here is memoized except the final provider.
        val loggerFactory = SimpleFactory(21)
        val appContextFactory = DependentFactory(applicationFactory, 7)
        val keyProviderFactory = DependentFactory(applicationBoundFactory, 8)
        val productUsageFactory = CustomerModule.productUsageFactory
        val analyticsRequestFactoryFactory =
          AnalyticsRequestFactoryFactory(appContextFactory, keyProviderFactory, productUsageFactory)
        val workContextFactory = CustomerModule.workContextFactory
        val executorFactory = AnalyticsRequestExecutorFactory(loggerFactory, workContextFactory, 1)
        val apiRepositoryFactory = ApiRepositoryFactory(
          appContextFactory,
          keyProviderFactory,
          workContextFactory,
          productUsageFactory,
          analyticsRequestFactoryFactory,
          executorFactory,
          loggerFactory,
        )
        val eventPairFactory = PairProviderFactory(applicationFactory, applicationBoundFactory, 2)
        val eventsFactory = MultiFactory(executorFactory, eventPairFactory, 5)
        val savedStateFactory = InstanceFactory.create(savedStateHandle)
        val launcherProvider = PaymentLauncherProvider(moduleContextFactory, productUsageFactory)
        val launcherFactory = InstanceFactory.create(PaymentLauncherAssistedFactory(launcherProvider))
        val statusBarColor = customerArgs.statusBarColor
        // createNullable is used because the status bar color may be absent, and the factory then
        // supplies null.
        val statusBarColorFactory = InstanceFactory.createNullable(statusBarColor)
        val accountFactory = DependentFactory(applicationBoundFactory, 9)
        val confirmationFactory = ArgumentFactory(apiRepositoryFactory, keyProviderFactory, accountFactory, 3)
        val combinedPairFactory = PairProviderFactory(eventPairFactory, executorFactory, 3)
        // Bundles the saved state, application-bound factory, launcher factory, status bar color,
        // confirmation factory and event pair factory for the view model provider.
        val compositeFactory = CompositeFactory(
          savedStateFactory,
          applicationBoundFactory,
          launcherFactory,
          statusBarColorFactory,
          confirmationFactory,
          combinedPairFactory,
        )
        val tripleFactory = TripleFactory(coreModule, appContextFactory, loggerFactory)
        val repositoryArgumentFactory = ArgumentFactory(apiRepositoryFactory, applicationBoundFactory, workContextFactory, 6)
        val combinedFactory = CombinedFactory(switchingFactory, tripleFactory, repositoryArgumentFactory, combinedPairFactory, 2)
        // A new cached provider is created and read once on each create call, so every call builds
        // a fresh CustomerViewModel. The caching does not reach beyond this call.
        val customerViewModel = DoubleCheck.provider(
          CustomerViewModelProvider(
            applicationFactory,
            sessionProvider,
            applicationBoundFactory,
            resourceFactory,
            configurationFactory,
            loggerFactory,
            apiRepositoryFactory,
            eventsFactory,
            switchingFactory,
            compositeFactory,
            combinedFactory,
            combinedPairFactory,
          ),
        ).get() as CustomerViewModel
        customerViewModel
      }
    }

    // Unchecked cast to the requested type. A branch whose type does not match modelClass is not
    // caught here because of erasure.
    return viewModel as T
  }
}
