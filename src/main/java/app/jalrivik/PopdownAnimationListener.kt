/*
 * When the popdown's animation ends, this listener sets the touch handler it was given. It then
 * schedules DelayedRunnable with code 26 for the popdown on the main thread.
 */
package app.jalrivik

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Handler
import android.os.Looper
import runnables.DelayedRunnable
import com.kg.torvevik.MainActivity
import com.kg.torvevik.PopdownMessage

/**
 * Sets the popdown touch handler when the animation ends.
 */
internal class PopdownAnimationListener(
    private val popdown: PopdownMessage,
    private val touchHandler: () -> Unit,
    private val activity: MainActivity
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // set the action when touched
        popdown.touchHandler = touchHandler
        // The touch handler is already set for the whole 2500 ms wait before this runnable fires.
        Handler(Looper.getMainLooper()).postDelayed(DelayedRunnable(
                26, popdown, activity
        ), 2500L)
    }
}
