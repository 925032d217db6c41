/*
 * Wires a graph of providers. initialize builds each ProviderSource in dependency order, wraps
 * most of them with ProviderWrapper.wrap, and stores the ones read later in public fields. Those
 * fields are the state shared between initialize and the helpers, which call get() on them. For
 * example, getPaymentMethodLoader reads modeProvider and configProvider, and createDeleteListener
 * reads paymentSheetProvider, so these need initialize to have assigned the fields first. Wiring
 * itself calls no get(); values are resolved only when a helper asks for them.
 */
package app.di;

import auth.PendingAuthStore;

import auth.RouteHandler;

import auth.AuthDependencies;

import listeners.DeleteListener;

import androidx.lifecycle.i0_2;

import app.notice.AuthorizedRequest;

import app.support3.SupportConfig;

import app.support3.ValueSupplier;

import di.factory.ProviderFactory;

import logging.ErrorReporter;

import modules.ModuleRegistry;

import repositories.SessionSuccessRepository;

import requests.RequestFactory;

import sheets.SheetHandle;

import support.SupportHandle;

import config.SessionConfig;

import com.stripe.android.core.networking.DefaultAnalyticsRequestV2Executor_Factory;

import android.app.Application;

import javax.inject.Provider;

public final class SheetComponentImpl {

    public providers.ProviderSource analyticsProvider;
    /**
     * A wrapped ContextProvider over applicationProvider. getPaymentMethodLoader casts its value
     * to String.
     */
    public providers.ProviderSource configProvider;
    public providers.ProviderSource resourcesProvider;
    public providers.ProviderSource customerProvider;
    /**
     * Built in initialize from a MenuClickListener over viewModelFactory, customerProvider,
     * loggerProvider, stateProvider, paymentSheetProvider and the request provider.
     * getPaymentMethodLoader reads its value as a SessionSuccessRepository.
     */
    public providers.ProviderSource modeProvider;
    public ProviderFactory viewModelFactory;
    public providers.ProviderSource localeProvider;
    public final SheetComponentImpl self = this;
    public providers.ProviderSource stateProvider;
    public providers.InstanceProvider lifecycleProvider;
    public providers.ProviderSource loggerProvider;
    public providers.ProviderSource interactorProvider;
    public providers.InstanceProvider applicationProvider;
    /**
     * Assigned first in initialize because interactorProvider, viewModelFactory, modeProvider and
     * the analytics executor all take it as input. createDeleteListener casts its value to
     * ErrorReporter.
     */
    public providers.ProviderSource paymentSheetProvider;
    public final Application application;
    /**
     * Holds the SessionConfig object itself, not a provider. getPaymentMethodLoader reads it
     * directly, while lifecycleProvider wraps the same object for the graph.
     */
    public final SessionConfig publishableKeyProvider;


    /**
     * Assigns application and publishableKeyProvider before calling initialize, which builds every
     * provider field from the same arguments.
     */
    public SheetComponentImpl(SupportConfig supportConfig, ValueSupplier valueSupplier, AuthorizedRequest authorizedRequest, i0_2 stateHandle, Application application, ModuleRegistry registry, SessionConfig sessionConfig) {
        this.application = application;
        this.publishableKeyProvider = sessionConfig;
        initialize(supportConfig, valueSupplier, authorizedRequest, stateHandle, application, sessionConfig);
        throw null;
    }

    /**
     * Resolves modeProvider and configProvider at call time, so initialize must already have
     * assigned them. Each call builds a new PendingAuthStore from their values and the stored
     * SessionConfig.
     */
    public static PendingAuthStore getPaymentMethodLoader(SheetComponentImpl component) {
        SessionSuccessRepository repository = (SessionSuccessRepository) component.modeProvider.get();
        String value = (String) component.configProvider.get();
        SessionConfig sessionConfig = component.publishableKeyProvider;
        return new PendingAuthStore(repository, sessionConfig, value);
    }

    public static SupportHandle createSupportHandle(SheetComponentImpl component) {
        component.getClass();
        throw null;
    }

    public static SheetHandle createSheetHandle(SheetComponentImpl component) {
        component.getClass();
        throw null;
    }

    public final void initialize(SupportConfig supportConfig, ValueSupplier valueSupplier, AuthorizedRequest authorizedRequest, i0_2 stateHandle, Application application, SessionConfig sessionConfig) {
        // Wrapped first because the RequestFactory behind paymentSheetProvider takes it as input.
        providers.ProviderSource listenerSource = providers.ProviderWrapper.wrap(ProviderIds.listenerId);
        this.paymentSheetProvider = providers.ProviderWrapper.wrap(new RequestFactory(supportConfig, listenerSource, 3));
        // The chained assignment stores the Application instance provider in the field and keeps a
        // local alias for the ContextProvider built next.
        providers.InstanceProvider applicationInstance = this.applicationProvider = providers.InstanceProvider.of(application);
        this.analyticsProvider = providers.ProviderWrapper.wrap(new ContextProvider(applicationInstance, 3));
        this.resourcesProvider = providers.ProviderWrapper.wrap(RouteHandler.instance);
        // FactoryProvider id 8 returns the shared SelectionConstants.choiceType and uses the
        // ValueSupplier only through getClass().
        providers.ProviderSource supplierSource = providers.ProviderWrapper.wrap(new FactoryProvider(valueSupplier, 8));
        providers.ProviderSource paymentSheet = this.paymentSheetProvider;
        // Combines that supplier with paymentSheetProvider, so it must be built after both.
        this.interactorProvider = providers.ProviderWrapper.wrap(new MappedProvider(supplierSource, paymentSheet, 0));
        providers.ProviderSource modeSource = providers.ProviderWrapper.wrap(ProviderIds.modeId);
        providers.ProviderSource currentPaymentSheet = this.paymentSheetProvider;
        // Pairs the shared mode provider with paymentSheetProvider. ProviderFactory then receives
        // this pair together with the same two sources on their own.
        DualProvider dualSource = new DualProvider(modeSource, (Provider) currentPaymentSheet);
        providers.ProviderSource interactor = this.interactorProvider;
        this.viewModelFactory = new ProviderFactory(interactor, dualSource, modeSource, currentPaymentSheet);
        providers.ProviderSource flagSource = providers.ProviderWrapper.wrap(ProviderIds.flagsId);
        this.customerProvider = providers.ProviderWrapper.wrap(new ProviderSwitch(flagSource, 0));
        // lifecycleProvider holds the SessionConfig instance, and both localeProvider and the
        // session context built next read from it.
        providers.InstanceProvider sessionInstance = this.lifecycleProvider = providers.InstanceProvider.of(sessionConfig);
        this.localeProvider = providers.ProviderWrapper.wrap(new ContextProvider(sessionInstance, 1));
        providers.ProviderSource sessionContext = providers.ProviderWrapper.wrap(new ContextProvider(this.lifecycleProvider, 2));
        providers.ProviderSource locale = this.localeProvider;
        this.loggerProvider = providers.ProviderWrapper.wrap(new DualProvider((Provider) locale, sessionContext));
        // SwitchProvider key 17 resolves to the first locale of LocaleList.getAdjustedDefault(),
        // or null when that list is empty.
        providers.ProviderSource localeSource = this.stateProvider = providers.ProviderWrapper.wrap(new SwitchProvider(supportConfig, 17));
        // A null AuthorizedRequest maps to InstanceProvider.EMPTY, so MenuClickListener gets that
        // shared provider instead of one built around null.
        providers.InstanceProvider requestInstance = authorizedRequest == null ? providers.InstanceProvider.EMPTY : new providers.InstanceProvider(authorizedRequest);
        this.modeProvider = providers.ProviderWrapper.wrap(new MenuClickListener(this.viewModelFactory, this.customerProvider, this.loggerProvider, localeSource, this.paymentSheetProvider, requestInstance));
        providers.ProviderSource applicationContext = this.configProvider = providers.ProviderWrapper.wrap(new ContextProvider(this.applicationProvider, 0));
        // Takes modeProvider, so this step must follow the MenuClickListener wiring.
        // FactoryProvider id 3 then reads its value as a PendingAuthStore.
        AuthDependencies dependencies = new AuthDependencies(this.modeProvider, this.lifecycleProvider, applicationContext);
        providers.ProviderSource pendingAuthSource = providers.ProviderWrapper.wrap(new FactoryProvider(dependencies, 3));
        providers.ProviderWrapper.wrap(DefaultAnalyticsRequestV2Executor_Factory.create(this.applicationProvider, this.interactorProvider, this.paymentSheetProvider, pendingAuthSource));
        throw null;
    }

    /**
     * Resolves paymentSheetProvider and treats its value as an ErrorReporter, so initialize must
     * have run first.
     */
    public final DeleteListener createDeleteListener() {
        ErrorReporter reporter = (ErrorReporter) this.paymentSheetProvider.get();
        throw null;
    }

}
