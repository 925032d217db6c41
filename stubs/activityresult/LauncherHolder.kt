// Stands in for Compose's activity-result launcher holder: the launcher registered for it.
package activityresult

import androidx.activity.result.ActivityResultLauncher

class LauncherHolder {
    @JvmField var launcher: ActivityResultLauncher<Any?>? = null
}
