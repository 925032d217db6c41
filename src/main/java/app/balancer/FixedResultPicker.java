/*
 * Picker that answers every pick with one stored result: either a result passed in by the caller,
 * or one the constructor builds from a thrown error and a panic message. Both kinds return that
 * same object from a, so kind only changes how toString prints it.
 */
package app.balancer;

public final class FixedResultPicker extends mc.L_2 {
    // 0: panic picker that drops every pick, 1: picker returning a fixed result
    public final int kind;
    public final mc.J_2 result;

    public FixedResultPicker(Throwable error) {
        super();
        kind = 0;
        mc.l0_2 status = mc.l0_2.m.g("Panic! This is a bug!").f(error);
        mc.J_2 r = mc.J_2.e;
        L7.u_2.k("drop status shouldn't be OK", !status.e());
        // The result is built once here and then returned unchanged on every later pick.
        this.result = new mc.J_2(null, null, status, true);
    }

    public FixedResultPicker(mc.J_2 result) {
        super();
        kind = 1;
        L7.u_2.q(result, "result");
        this.result = result;
    }

    @Override
    public final String toString() {
        switch (kind) {
            case 0:
                G6.p_2 toStringHelper = new G6.p_2(FixedResultPicker.class.getSimpleName());
                toStringHelper.c(this.result, "panicPickResult");
                return toStringHelper.toString();
            default:
                return "FixedResultPicker(" + this.result + ")";
        }
    }

    /**
     * Both branches return the stored result, so args is never read and no pick does any work.
     */
    @Override
    public final mc.J_2 a(o1_2 args) {
        switch (kind) {
            case 0:
                return this.result;
            default:
                return this.result;
        }
    }
}
