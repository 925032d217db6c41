/*
 * Keeps twelve untyped Object slots that serve two roles. The no-argument constructor fills them
 * with shape, float and result values, and toStateHolder copies them by position into a ValueSet.
 * initialize instead overwrites them with providers, wired in the same dependency order
 * SheetComponentImpl uses, so what each slot holds depends on which of the two ran last.
 * SheetGraph(int) leaves every slot null.
 */
package app.di;

import android.app.Application;

import app.support3.SupportConfig;
import app.support3.ValueSupplier;
import app.tagged.PainterResourcesKt;

import auth.AuthDependencies;

import flows.FlowFactory;

import requests.RequestFactory;

import shapes.FloatValue;
import shapes.OffsetValue;
import shapes.ResultRepository;
import shapes.ShapeValue;
import shapes.SizeValue;
import shapes.ValueSet;

import com.stripe.android.core.networking.DefaultAnalyticsRequestV2Executor_Factory;

import di.factory.ProviderFactory;

import config.SessionConfig;

import javax.inject.Provider;

public final class SheetGraph {

    public Object appContext;
    public Object statusProvider;
    public Object reporterProvider;
    public Object configProvider;
    public Object modeProvider;
    public Object sessionProvider;
    public Object loggerProvider;
    public Object localeProvider;
    public Object flowProvider;
    public Object viewModelProvider;
    public Object stateProvider;
    public Object ownerProvider;

    /**
     * Fills the slots in groups of four: ShapeValue, FloatValue(0.0f) and ResultRepository(0).
     * These match the first-to-fourth shape, size and result fields that toStateHolder assigns.
     */
    public SheetGraph() {
        this.appContext = new ShapeValue();
        this.statusProvider = new ShapeValue();
        this.reporterProvider = new ShapeValue();
        this.configProvider = new ShapeValue();
        this.modeProvider = new FloatValue(0.0f);
        this.sessionProvider = new FloatValue(0.0f);
        this.loggerProvider = new FloatValue(0.0f);
        this.localeProvider = new FloatValue(0.0f);
        this.flowProvider = new ResultRepository(0);
        this.viewModelProvider = new ResultRepository(0);
        this.stateProvider = new ResultRepository(0);
        this.ownerProvider = new ResultRepository(0);
    }

    /**
     * Only ShapeValue and OffsetValue receive a call, which is getClass(). Null fails both
     * instanceof tests, so it passes through without any call.
     */
    public static void releaseIfScoped(PainterResourcesKt value) {
        if (value instanceof ShapeValue) {
            ((ShapeValue) value).getClass();
        } else if (value instanceof OffsetValue) {
            ((OffsetValue) value).getClass();
        }
    }

    /**
     * Copies all twelve slots into a new ValueSet by position. The casts throw ClassCastException
     * if any slot holds a value of another type.
     */
    public ValueSet toStateHolder() {
        ValueSet valueSet = new ValueSet(0);
        valueSet.firstShape = (PainterResourcesKt) this.appContext;
        valueSet.secondShape = (PainterResourcesKt) this.statusProvider;
        valueSet.thirdShape = (PainterResourcesKt) this.reporterProvider;
        valueSet.fourthShape = (PainterResourcesKt) this.configProvider;
        valueSet.firstSize = (SizeValue) this.modeProvider;
        valueSet.secondSize = (SizeValue) this.sessionProvider;
        valueSet.thirdSize = (SizeValue) this.loggerProvider;
        valueSet.fourthSize = (SizeValue) this.localeProvider;
        valueSet.firstResult = (ResultRepository) this.flowProvider;
        valueSet.secondResult = (ResultRepository) this.viewModelProvider;
        valueSet.thirdResult = (ResultRepository) this.stateProvider;
        valueSet.fourthResult = (ResultRepository) this.ownerProvider;
        return valueSet;
    }


    public void initialize(ValueSupplier valueSupplier, SupportConfig supportConfig, Application application, SessionConfig sessionConfig) {
        providers.InstanceProvider applicationInstance = providers.InstanceProvider.of(application);
        // Replaces the constructor's ShapeValue with the Application instance provider, which the
        // scoped provider and the analytics step read later.
        this.appContext = applicationInstance;
        
        // Reads the Application through ContextProvider 0, the same construction
        // SheetComponentImpl uses for its configProvider.
        this.reporterProvider = providers.ProviderWrapper.wrap(new ContextProvider(applicationInstance, 0));
        this.configProvider = providers.ProviderWrapper.wrap(new FactoryProvider(valueSupplier, 8));
        
        providers.ProviderSource listenerSource = providers.ProviderWrapper.wrap(ProviderIds.listenerId);
        providers.ProviderSource requestSource = providers.ProviderWrapper.wrap(new RequestFactory(supportConfig, listenerSource, 3));
        // The request provider goes into modeProvider, which MappedProvider, ProviderFactory,
        // BaseViewHolder, stateProvider and the analytics step all read, so it must come before
        // them.
        this.modeProvider = requestSource;
        this.sessionProvider = providers.ProviderWrapper.wrap(new MappedProvider((providers.ProviderSource) this.configProvider, requestSource, 0));
        
        providers.ProviderSource modeSource = providers.ProviderWrapper.wrap(ProviderIds.modeId);
        providers.ProviderSource currentMode = (providers.ProviderSource) this.modeProvider;
        DualProvider dualSource = new DualProvider(modeSource, (Provider) currentMode);
        // Stores the ProviderFactory itself rather than a wrapped provider. Later steps cast this
        // slot both to ProviderFactory and to ProviderSource.
        this.ownerProvider = new ProviderFactory((providers.ProviderSource) this.sessionProvider, dualSource, modeSource, currentMode);
        
        providers.ProviderSource flagSource = providers.ProviderWrapper.wrap(ProviderIds.flagsId);
        this.loggerProvider = providers.ProviderWrapper.wrap(new ProviderSwitch(flagSource, 0));
        
        providers.InstanceProvider sessionInstance = providers.InstanceProvider.of(sessionConfig);
        // statusProvider keeps the SessionConfig instance provider, which both localeProvider and
        // the session context read.
        this.statusProvider = sessionInstance;
        this.localeProvider = providers.ProviderWrapper.wrap(new ContextProvider(sessionInstance, 1));
        
        providers.ProviderSource sessionContext = providers.ProviderWrapper.wrap(new ContextProvider((providers.InstanceProvider) this.statusProvider, 2));
        // Pairs locale with session context, the same construction as SheetComponentImpl's
        // loggerProvider.
        this.flowProvider = providers.ProviderWrapper.wrap(new DualProvider(
            (Provider) (providers.ProviderSource) this.localeProvider,
            sessionContext));

        // Key 17 yields the first adjusted default locale, or null if there is none.
        providers.ProviderSource localeSource = providers.ProviderWrapper.wrap(new SwitchProvider(supportConfig, 17));
        // Takes the same inputs as SheetComponentImpl's MenuClickListener except the
        // AuthorizedRequest provider.
        this.viewModelProvider = providers.ProviderWrapper.wrap(new BaseViewHolder(
            (ProviderFactory) this.ownerProvider,
            (providers.ProviderSource) this.loggerProvider,
            (providers.ProviderSource) this.flowProvider,
            localeSource,
            (providers.ProviderSource) this.modeProvider));

        // FactoryProvider id 0 returns the AuthDependencies value directly.
        providers.ProviderWrapper.wrap(new FactoryProvider(new AuthDependencies(
            (providers.ProviderSource) this.ownerProvider,
            (Provider) this.flowProvider,
            (Provider) this.loggerProvider,
            5), 0));

        // FactoryProvider id 2 returns whatever the MappedProvider over the request and
        // choice-type providers yields. It is assigned here because FlowFactory needs it next.
        this.stateProvider = providers.ProviderWrapper.wrap(new FactoryProvider(new MappedProvider((providers.ProviderSource) this.modeProvider, (providers.ProviderSource) this.configProvider, 1), 2));

        // Combines the Application instance provider with localeProvider for the FlowFactory built
        // next.
        providers.ProviderSource scopedSource = providers.ProviderWrapper.wrap(new ScopedProvider((providers.InstanceProvider) this.appContext, (providers.ProviderSource) this.localeProvider, 0));
        // FactoryProvider id 1 returns the FlowFactory's own value.
        providers.ProviderWrapper.wrap(new FactoryProvider(new FlowFactory(
            (Provider) this.stateProvider,
            scopedSource,
            (Provider) this.configProvider), 1));

        // FactoryProvider id 3 reads this AuthDependencies value as a PendingAuthStore and wraps a
        // callback around it in a Holder. viewModelProvider, statusProvider and reporterProvider
        // must therefore already be assigned.
        providers.ProviderSource pendingAuthSource = providers.ProviderWrapper.wrap(new FactoryProvider(new AuthDependencies(
            (providers.ProviderSource) this.viewModelProvider,
            (providers.InstanceProvider) this.statusProvider,
            (providers.ProviderSource) this.reporterProvider), 3));
        // Takes the same four kinds of input as SheetComponentImpl's analytics step: the
        // Application, the combined MappedProvider, the request provider and the pending-auth
        // source.
        providers.ProviderWrapper.wrap(DefaultAnalyticsRequestV2Executor_Factory.create((providers.InstanceProvider) this.appContext, (providers.ProviderSource) this.sessionProvider, (providers.ProviderSource) this.modeProvider, pendingAuthSource));
    }

    /**
     * Leaves all twelve slots null, so toStateHolder copies nulls until initialize or other code
     * fills them.
     */
    public SheetGraph(int i) {}
}
