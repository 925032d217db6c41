/*
 * Holds a RootComponent and a ModuleComponent together and implements four interfaces, declaring
 * no methods of its own.
 */
package app.jalrivik;

public final class ComponentHolder implements HolderEntryPoint, ic.a_2, ic.f_2, kc.a_2 {
    public final RootComponent root;
    public final ModuleComponent module;

    public ComponentHolder(RootComponent root, ModuleComponent module) {
        this.root = root;
        this.module = module;
    }

}
