/*
 * Lifecycle callbacks that remember the activity being pre-created and, when that same activity is
 * destroyed, clear the owner's reference to it and unregister themselves.
 */
package app.jalrivik

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.kg.torvevik.MainActivity

class ActivityTracker(private val activity: MainActivity) : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstance: Bundle?) {
        // No action required when an activity is created
    }
    override fun onActivityStarted(activity: Activity) {
        // No action required
    }
    override fun onActivityResumed(activity: Activity) {
        // No action required
    }
    override fun onActivityPaused(activity: Activity) {
        // No action required
    }
    override fun onActivityStopped(activity: Activity) {
        // No action required
    }
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        // No action required
    }
    override fun onActivityDestroyed(activity: Activity) {
        // Only the remembered activity triggers cleanup; destruction of any other activity is
        // ignored, and the owner's lifecycleCallbacks is cleared along with the registration.
        if (activity == this.activity.hostActivity) {
            this.activity.hostActivity = null
            this.activity.application?.unregisterActivityLifecycleCallbacks(this)
            this.activity.lifecycleCallbacks = null
        }
    }
    override fun onActivityPreCreated(activity: Activity, savedInstance: Bundle?) {
        this.activity.hostActivity = activity
    }
}
