/*
 * Builds one of four objects on each get call, chosen by an integer tag fixed at construction. The
 * constructors fill four dependency slots, and get casts each slot to the type its case needs
 * before passing them to a constructor. The first constructor accepts any tag, while the other two
 * set tags 1 and 3. Two branches read a SetProvider's instance field instead of calling get on
 * that slot.
 */
package di.factory;

import analytics.AnalyticsTracker;
import api.ApiClient;
import app.di.DiProvider;
import app.launcher.bankaccount.BankAccountDefaults;
import callbacks.BracketActivityCallback;
import config.ConfigLoader;
import config.ConfigProvider;
import dialogs.GameConfirmationDialog;
import dispatch.DispatcherHolder;
import errors.ErrorReporter;
import inject.LazyProvider;
import inject.SetProvider;
import interactor.Interactor;
import io.ktor.utils.io.z_2;
import logging.VerificationLogger;
import resource.ApiResource;
import scheduling.Dispatcher;
import scope.ScopedCache;
import session.SessionManager;
import settings.AppSettings;
import store.Store;
import time.Clock;

import java.util.Set;

import javax.inject.Provider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ProviderFactory implements LazyProvider {

    /**
     * What each slot holds differs per tag; for example, secondProvider yields a Boolean for tag 0
     * but a Store in the default branch.
     */
    public final Provider secondProvider, fourthProvider;
    public final LazyProvider firstProvider, thirdProvider;
    /**
     * Tag 0 builds NetworkConfig, 1 SessionManager, 2 GameConfirmationDialog, and any other value
     * Interactor.
     */
    public final int tag;

    /**
     * For tag 0 or any tag above 2, fourthProvider must be a SetProvider, or the cast in get
     * throws ClassCastException.
     */
    public ProviderFactory(LazyProvider firstProvider,
                           LazyProvider secondProvider, LazyProvider thirdProvider,
                           LazyProvider fourthProvider,
                           int tag) {
        this.tag = tag;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
    }

    /**
     * Tag 1: thirdProvider supplies the activity callback and firstProvider the clock.
     */
    public ProviderFactory(Provider secondProvider, DiProvider thirdProvider, LazyProvider firstProvider, Provider fourthProvider) {
        this.tag = 1;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.firstProvider = firstProvider;
        this.fourthProvider = fourthProvider;
    }

    /**
     * Tag 3 falls into the default branch, which casts fourthProvider to SetProvider, matching
     * this parameter's type.
     */
    public ProviderFactory(SetProvider fourthProvider, Provider secondProvider, LazyProvider firstProvider, ConfigProvider thirdProvider) {
        this.tag = 3;
        this.fourthProvider = fourthProvider;
        this.secondProvider = secondProvider;
        this.firstProvider = firstProvider;
        this.thirdProvider = thirdProvider;
    }


    @Override
    public Object get() {
        switch (this.tag) {
            case 0:
                AppSettings settings = (AppSettings) this.firstProvider.get();
                // Unboxes the Boolean, so a null from secondProvider throws NullPointerException.
                boolean bool = (Boolean) this.secondProvider.get();
                Function0 name = (Function0) this.thirdProvider.get();
                Set interceptors = (Set) ((SetProvider) this.fourthProvider).instance;
                return new NetworkConfig(settings, bool, name, interceptors);
            case 1:
                AnalyticsTracker analyticsTracker = (AnalyticsTracker) this.secondProvider.get();
                BracketActivityCallback callback = (BracketActivityCallback) this.thirdProvider.get();
                Clock clock = (Clock) this.firstProvider.get();
                VerificationLogger verificationLogger = (VerificationLogger) this.fourthProvider.get();
                return new SessionManager(analyticsTracker, callback, clock, verificationLogger);
            case 2:
                Function0 provider = (Function0) this.firstProvider.get();
                Function1 fun = (Function1) this.secondProvider.get();
                ErrorReporter reporter = (ErrorReporter) this.thirdProvider.get();
                // The defaults, a fresh ScopedCache and the default dispatcher come from fixed
                // sources, not from the slots.
                BankAccountDefaults defaults = BankAccountDefaults.INSTANCE;
                ScopedCache cache = new ScopedCache(0);
                ConfigLoader loader = (ConfigLoader) this.fourthProvider.get();
                Dispatcher dispatcher = DispatcherHolder.DEFAULT;
                z_2.n(dispatcher);
                return new GameConfirmationDialog(provider, fun, reporter, defaults, cache, loader, dispatcher);
            default:
                ApiClient apiClient = (ApiClient) ((SetProvider) this.fourthProvider).instance;
                Store store = (Store) this.secondProvider.get();
                ApiResource value = (ApiResource) this.firstProvider.get();
                ConfigLoader configGroupMap = (ConfigLoader) this.thirdProvider.get();
                return new Interactor(apiClient, store, value, configGroupMap);
        }
    }
}
