package app.handlers

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Reports an activity going to the background (stopped, not for a configuration change) and
 * coming back to the foreground afterwards; the first start is not reported.
 */
class LifecycleCallbacksObserver(
    private val onBackgrounded: () -> Unit,
    private val onForegrounded: () -> Unit,
) : DefaultLifecycleObserver {
    private var firstStart = true
    private var inBackground = false

    override fun onStart(owner: LifecycleOwner) {
        if (!firstStart && inBackground) onForegrounded()
        firstStart = false
        inBackground = false
    }

    override fun onStop(owner: LifecycleOwner) {
        if ((owner as? Activity)?.isChangingConfigurations != true) {
            inBackground = true
            onBackgrounded()
        }
    }
}
