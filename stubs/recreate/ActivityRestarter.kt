// Stand-in for androidx.core's activity recreator internals (package-private, not reachable):
// the reflected ActivityThread members used to relaunch an activity on API 26-27, and the
// lifecycle callbacks registered around the relaunch.
package recreate

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import java.lang.reflect.Field
import java.lang.reflect.Method

object ActivityRestarter {
    @JvmField val mainHandler = Handler(Looper.getMainLooper())
    private val activityThreadClass: Class<*>? = try { Class.forName("android.app.ActivityThread") } catch (e: Throwable) { null }

    /**
     * Each read looks the field up again and throws if it is missing, unlike androidx.core, which
     * caches it once and keeps null on failure.
     */
    val mainThreadField: Field
        get() = Activity::class.java.getDeclaredField("mMainThread").also { it.isAccessible = true }
    val tokenField: Field
        get() = Activity::class.java.getDeclaredField("mToken").also { it.isAccessible = true }

    @JvmField val performStopMethod: Method? = find("performStopActivity", android.os.IBinder::class.java, Boolean::class.javaPrimitiveType!!, String::class.java)
    @JvmField val performStopLegacyMethod: Method? = find("performStopActivity", android.os.IBinder::class.java, Boolean::class.javaPrimitiveType!!)
    @JvmField val relaunchMethod: Method? = find("requestRelaunchActivity", android.os.IBinder::class.java, List::class.java, List::class.java,
        Int::class.javaPrimitiveType!!, Boolean::class.javaPrimitiveType!!, android.content.res.Configuration::class.java,
        android.content.res.Configuration::class.java, Boolean::class.javaPrimitiveType!!, Boolean::class.javaPrimitiveType!!)

    private fun find(name: String, vararg types: Class<*>): Method? = try {
        activityThreadClass?.getDeclaredMethod(name, *types)?.also { it.isAccessible = true }
    } catch (e: Throwable) { null }
}

/** Watches the activity being recreated; [currentlyRecreatingToken] is the token of its relaunch. */
class RecreationCallbacks(@JvmField var activity: Activity?) : Application.ActivityLifecycleCallbacks {
    @JvmField var currentlyRecreatingToken: Any? = null

    override fun onActivityCreated(a: Activity, b: Bundle?) {}
    override fun onActivityStarted(a: Activity) {}
    override fun onActivityResumed(a: Activity) {}
    /**
     * Empty in this stub, unlike androidx.core, whose callbacks mark a start and queue the stop on
     * a pause after destroy.
     */
    override fun onActivityPaused(a: Activity) {}
    override fun onActivityStopped(a: Activity) {}
    override fun onActivitySaveInstanceState(a: Activity, b: Bundle) {}
    override fun onActivityDestroyed(a: Activity) {
        if (activity === a) activity = null
    }
}
