/*
 * Returns a value chosen by an integer key fixed at construction. Keys 0 to 22 each map to a
 * constant, a shared static instance or a freshly built object, and any other key returns Boolean
 * false. Several keys also return Boolean.FALSE, so a caller cannot tell those keys apart from an
 * unknown key by the value alone.
 */
package app.di;

import buttons.ButtonSpec;

import auth.NativeAuthFlowCoordinator;

import app.payment2.ApiVersions;

import payments.ResultCache;

import android.os.LocaleList;

import com.stripe.android.paymentsheet.analytics.EventReporter;

import io.ktor.utils.io.z_2;

import java.util.Set;

import contacts.ContactState;

import app.badge.BadgeState;

import selection.SelectionType;
import selection.SelectionConstants;

import choices.ItemType;
import choices.ChoiceType;

import logging.LoggingConfig;
import logging.VerificationMode;

import forms.FormState;

import screens.ScreenState;

import links.LinkState;

import reports.ReportRegistry;

import flags.FlagHolder;

import common.ComposeError;

import bundles.BundleUtils;

import localization.LocaleWrapper;

/**
 * Provider whose value is chosen by its key.
 */
public final class SwitchProvider implements providers.ProviderSource {
    /**
     * Selects the branch in get(). Only values 0 to 22 have their own case.
     */
    public final int key;

    public SwitchProvider(int i) {
        this.key = i;
    }

    public SwitchProvider(Object source, int i) {
        this.key = i;
    }

    @Override
    public final Object get() {
        int i = this.key;
        boolean z = false;

        switch (i) {
            case 0:
                // Builds a new LoggingConfig on each call from the set parsed out of its single
                // entry string.
                return new LoggingConfig(ComposeError.parseSet("financial_connections_client_api_beta=v1"));
            case 1:
                return Boolean.FALSE;
            case 2:
                return BundleUtils.create(PoolSource.instance);
            case 3:
                return new NativeAuthFlowCoordinator();
            case 4:
                return Boolean.FALSE;
            case 5:
                return new FormState();
            case 6: {
                // Keys 6, 11, 18 and 20 pass a shared static instance to z_2.n and return it, so
                // callers get the same object each time.
                ResultCache cache = ResultCache.instance;
                z_2.n(cache);
                return cache;
            }
            case 7:
                return new ApiVersions();
            case 8:
                return new ScreenState();
            case 9:
                return ContactState.instance;
            case 10:
                return new LinkState();
            case 11: {
                ReportRegistry registry = ReportRegistry.instance;
                z_2.n(registry);
                return registry;
            }
            case 12:
                return Boolean.FALSE;
            case 13:
                return BadgeState.instance;
            case 14:
                return EventReporter.Mode.Complete;
            case 15:
                return Boolean.FALSE;
            case 16:
                return (Set) ComposeError.parseSet("PaymentSheet");
            case 17: {
                LocaleWrapper selected = null;
                // Returns the first entry of the adjusted default locale list, or null when that
                // list is empty, so callers must accept null.
                LocaleWrapper wrapper = LocaleWrapper.wrap(LocaleList.getAdjustedDefault());
                if (!wrapper.isEmpty()) {
                    selected = wrapper;
                }
                return selected != null ? selected.get(0) : null;
            }
            case 18: {
                ItemType itemType = SelectionConstants.itemType;
                SelectionType selectionType = ButtonSpec.selectionType;
                z_2.n(selectionType);
                return selectionType;
            }
            case 19:
                return Boolean.FALSE;
            case 20: {
                ChoiceType choiceType = SelectionConstants.choiceType;
                z_2.n(choiceType);
                return choiceType;
            }
            case 21:
                // The condition is the constant Boolean.FALSE, so this key returns
                // VerificationMode.DISABLED whatever tracker.get() produces.
                FlagHolder.tracker.get();
                return Boolean.FALSE.booleanValue() ? VerificationMode.ENABLED : VerificationMode.DISABLED;
            case 22:
                // Keys 16 and 22 differ only in the single name parsed into the returned set.
                return (Set) ComposeError.parseSet("CustomerSheet");
            default:
                // z is never changed after its declaration, so unknown keys return false boxed as
                // a Boolean.
                return z;
        }
    }
}
