/*
 * Holds a mutable ProviderFactory reference and implements kc.a_2 and ic.d_2 without declaring
 * methods.
 */
package app.jalrivik;

public final class ProviderHolder implements kc.a_2, ic.d_2 {
    public ProviderFactory factory;

}
