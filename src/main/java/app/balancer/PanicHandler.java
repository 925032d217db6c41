/*
 * Handles an uncaught exception by logging it as severe and then, on the first call only, moving
 * the owner into a failed state. It sets owner.C, installs a FixedResultPicker built from the
 * exception into owner.B and owner.H, and reports TRANSIENT_FAILURE.
 */
package app.balancer;

import java.util.logging.Level;

public final class PanicHandler implements Thread.UncaughtExceptionHandler {
    public final N0_2 owner;

    public PanicHandler(N0_2 owner) {
        this.owner = owner;
    }

    @Override // java.lang.Thread.UncaughtExceptionHandler
    public final void uncaughtException(Thread thread, Throwable th) {
        N0_2.g0.log(Level.SEVERE, "[" + this.owner.d + "] Uncaught exception in the SynchronizationContext. Panic!", th);
        // C guards re-entry, so a later uncaught exception is logged but changes nothing else.
        if (this.owner.C) {
            return;
        }
        this.owner.C = true;
        this.owner.z(true);
        this.owner.D(false);
        FixedResultPicker picker = new FixedResultPicker(th);
        this.owner.B = picker;
        this.owner.H.i(picker);
        this.owner.T.t(null);
        this.owner.R.l(4, "PANIC! Entering TRANSIENT_FAILURE");
        this.owner.u.c(mc.l.TRANSIENT_FAILURE);
    }
}
