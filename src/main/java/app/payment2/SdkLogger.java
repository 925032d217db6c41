/*
 * Logger whose two overriding methods either do nothing or write to logcat under a fixed tag,
 * depending on the mode given at construction.
 */
package app.payment2;

import android.util.Log;

public final class SdkLogger extends android.support.v4.media.session.a_2 {

    // mode 0 logs nothing, any other mode writes to logcat
    public final int mode;
    /**
     * Any nonzero mode logs, so 1 here enables output, while silent below uses 0.
     */
    public static final SdkLogger verbose = new SdkLogger(1);
    public static final SdkLogger silent = new SdkLogger(0);

    public SdkLogger(int i) {
        super();
        this.mode = i;
    }

    private final void handleError(String str, Throwable th) {
    }

    @Override
    public final void u(String str, Throwable th) {
        switch (this.mode) {
            case 0:
                return;
            default:
                Log.e("StripeSdk", str, th);
                return;
        }
    }

    /**
     * Writes one fixed info-level message at info priority unless mode is 0.
     */
    @Override
    public final void x() {
        switch (this.mode) {
            case 0:
                return;
            default:
                Log.i("StripeSdk", "Make initial challenge request.");
                return;
        }
    }

    private final void reset() {
    }
}
