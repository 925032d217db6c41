// Stands in for the payment SDK's check of a host-app flag; the flag is not set in this build.
package appinfo

import android.content.Context

object AppInfo {
    @JvmStatic
    fun isFlagSet(context: Context): Boolean = false
}
