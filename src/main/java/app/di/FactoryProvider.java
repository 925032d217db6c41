/*
 * Supplies many different dependency values from one provider class. The int id fixed at
 * construction selects a branch of get(), and the stored Object source is cast to whatever type
 * that branch expects. Some branches delegate to the source's own get() and wrap the result.
 * Others touch the source only to check it and return a constant or a fresh object, and the two
 * payment branches load and cache a static configuration. The cast depends on the id, so an id
 * paired with a source of the wrong type only fails inside get(), with a ClassCastException.
 */
package app.di;

import app.firebase.FirestoreProvider;

import auth.AuthDependencies;
import auth.PendingAuthStore;

import flows.FlowFactory;
import flows.WrapperResult;
import flows.WrapperSource;

import dialogs.RenamePoolDialog;

import app.compose2.ComposeAdapter;

import payments.PaymentConfig;
import payments.PrefsStore;

import android.content.Context;
import android.content.SharedPreferences;

import com.stripe.android.paymentsheet.analytics.EventReporter$Mode;

import io.ktor.utils.io.z_2;

import java.util.LinkedHashMap;
import java.util.List;

import kotlin.jvm.functions.Function0;

import results.BooleanResult;

import selection.SelectionConstants;

import choices.ChoiceType;

import app.ui.callbacks.DispatchLambda;

import fetching.SessionFetcher;

import app.support3.ValueSupplier;

import features.FeatureFlags;

import mapping.ResultMapper;

import holders.Holder;

import contracts.ProviderContract;

import requests.RequestDetails;
import requests.RequestFactory;

import shapes.ResultRepository;

import wrappers.SessionWrapper;

/**
 * Provider that derives its value from the wrapped source, chosen by id.
 */
public final class FactoryProvider implements providers.ProviderSource {
    /**
     * Branch selector for get(). Values 0 to 13 have their own case, and every other value,
     * including negatives, falls to the default branch.
     */
    public final int id;
    /**
     * The dependency the chosen branch reads from. Its required type differs by id: for example
     * AuthDependencies for 0 and 3, and ContextProvider for 10, 11 and the default.
     */
    public final Object source;


    public FactoryProvider(Object source, int id) {
        this.id = id;
        this.source = source;
    }


    /**
     * Fixes the id at 10, so get() takes the branch that loads PaymentConfig using the Context
     * supplied by the given ContextProvider.
     */
    public FactoryProvider(Holder holder, ContextProvider contextProvider) {
        this.id = 10;
        this.source = contextProvider;
    }


    @Override
    public final Object get() {
        switch (id) {
            case 0:
                return ((AuthDependencies) source).get();
            case 1:
                return ((FlowFactory) source).get();
            case 2:
                return ((MappedProvider) source).get();
            case 3:
                // Id 3 reads the AuthDependencies value as a PendingAuthStore and wraps it in a
                // callback inside a Holder, so each get() returns a new Holder.
                PendingAuthStore config = (PendingAuthStore) ((AuthDependencies) source).get();
                return new Holder(new PendingAuthCallback(config, null));
            case 4:
                RequestDetails metadata = (RequestDetails) ((RequestFactory) source).get();
                return new RenamePoolDialog(metadata);
            case 5:
                providers.DelegateProvider ref = (providers.DelegateProvider) source;
                providers.DelegateProvider wrapped = new providers.DelegateProvider(ref);
                // A DelegateProvider that already implements ProviderContract passes through
                // unchanged. Otherwise ProviderWrapper adapts it before it reaches ComposeAdapter.
                ProviderContract token = ((Object) wrapped instanceof ProviderContract) ? (ProviderContract) (Object) wrapped : new providers.ProviderWrapper(wrapped);
                return new ComposeAdapter(token, 6);
            // Ids 6, 7 and 8 use the source only through getClass(), so a null source throws
            // NullPointerException here. Id 6 returns a new empty map on every call.
            case 6:
                ((SessionFetcher) source).getClass();
                return new LinkedHashMap<>();
            case 7:
                ((ResultRepository) source).getClass();
                return EventReporter$Mode.Custom;
            case 8:
                ((ValueSupplier) source).getClass();
                // Returns the shared SelectionConstants.choiceType rather than a new object, after
                // passing it to z_2.n.
                ChoiceType choiceType = SelectionConstants.choiceType;
                z_2.n(choiceType);
                return choiceType;
            case 9:
                // The outer cast requires the source's items field to hold a FeatureFlags itself,
                // not just any object.
                return new ResultMapper((FeatureFlags) ((FeatureFlags) source).items);
            case 10: {
                    Context appContext = (Context) ((ContextProvider) source).get();
                    // PaymentConfig.instance is a static cache. Once it is set, later calls return
                    // it without reading SharedPreferences.
                    PaymentConfig current = PaymentConfig.instance;
                    if (current == null) {
                        // from storage
                        SharedPreferences prefs = new PrefsStore(appContext).prefs;
                        // A missing publishable key means nothing was saved, so no config is
                        // built. The account id may be null and is passed on as it is.
                        String publishableKey = prefs.getString("key_publishable_key", null);
                        if (publishableKey != null) {
                            String accountId = prefs.getString("key_account_id", null);
                            current = new PaymentConfig(publishableKey, accountId);
                        } else {
                            current = null;
                        }
                        if (current == null) {
                            // Throwing here leaves instance unset, so a later call can still
                            // succeed once the key has been saved to preferences.
                            throw new IllegalStateException("PaymentConfiguration was not initialized. Call PaymentConfiguration.init().");
                        }
                        // Stored only after a successful load, so the next get() from either id 10
                        // or 11 skips the preferences read.
                        PaymentConfig.instance = current;
                    }
                    return current;
                }
            // Repeats the id 10 steps exactly and shares the same static cache, so any change to
            // the loading rules must be made in both cases.
            case 11: {
                    Context appContext = (Context) ((ContextProvider) source).get();
                    PaymentConfig current = PaymentConfig.instance;
                    if (current == null) {
                        // from storage
                        SharedPreferences prefs = new PrefsStore(appContext).prefs;
                        String publishableKey = prefs.getString("key_publishable_key", null);
                        if (publishableKey != null) {
                            String accountId = prefs.getString("key_account_id", null);
                            current = new PaymentConfig(publishableKey, accountId);
                        } else {
                            current = null;
                        }
                        if (current == null) {
                            throw new IllegalStateException("PaymentConfiguration was not initialized. Call PaymentConfiguration.init().");
                        }
                        PaymentConfig.instance = current;
                    }
                    return current;
                }
            case 12:
                // Wraps the WrapperSource's value in a new SessionWrapper on every call.
                WrapperResult contextFactory = (WrapperResult) ((WrapperSource) source).get();
                SessionWrapper bundle = new SessionWrapper(contextFactory);
                return bundle;
            case 13:
                // Expects another FactoryProvider as source whose get() yields a Function0
                // returning Boolean. That Boolean goes into a BooleanResult, which is then
                // converted to the returned List.
                return (List) FirestoreProvider.toList(new BooleanResult((Boolean) ((Function0) ((FactoryProvider) source).get()).invoke()));
            default:
                // Reached by any id outside 0 to 13, which must be paired with a ContextProvider
                // source.
                ContextProvider appCtx = (ContextProvider) source;
                return new DispatchLambda(appCtx, 6);
        }
    }

}
