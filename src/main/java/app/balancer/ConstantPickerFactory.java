/*
 * Factory that ignores its arguments and config and hands back the single picker given at
 * construction.
 */
package app.balancer;

public final class ConstantPickerFactory extends mc.f_2 {
    public final C1_2 picker;

    public ConstantPickerFactory(C1_2 picker) {
        this.picker = picker;
    }

    @Override
    public final mc.h_2 a(mc.g_2 args, mc.b0_2 config) {
        return this.picker;
    }
}
