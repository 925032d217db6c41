/*
 * Suspend block that ignores its scope argument and plays a haptic on the view. It does so only
 * when the stored error is a D9.f_2 and the device runs API 30 or newer.
 */
package app.firebase

import android.os.Build
import android.view.View
import wd.M_2

class HapticFeedbackEffect(
    @JvmField val error: Throwable,
    @JvmField val view: View,
) : suspend (M_2) -> Unit {
    override suspend fun invoke(scope: M_2) {
        // 17 is HapticFeedbackConstants.REJECT, available from API 30
        if (this.error is D9.f_2 && Build.VERSION.SDK_INT >= 30) {
            this.view.performHapticFeedback(17)
        }
    }
}
