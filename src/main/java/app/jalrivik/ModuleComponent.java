/*
 * Component bound to a RootComponent whose provider is a kind-0 ProviderFactory, which creates
 * ic.g_2 objects, passed through lc.c_2.a.
 */
package app.jalrivik;

public final class ModuleComponent implements jc.a_2, jc.e_2, kc.a_2 {
    public final ModuleComponent self = this;
    public final RootComponent root;
    public final lc.h_2 provider;

    public ModuleComponent(RootComponent root) {
        this.root = root;
        ProviderFactory factory = new ProviderFactory(0);
        this.provider = lc.c_2.a(factory);
    }

}
