/*
 * Provider whose get creates a new object on every call: an ic.g_2 when kind is 0, and a
 * ProvidedInstance for any other kind.
 */
package app.jalrivik;

import app.di.ProvidedInstance;

public final class ProviderFactory implements lc.h_2 {
    public final int kind;

    public ProviderFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                return new ic.g_2();
            default:
                return new ProvidedInstance();
        }
    }
}
