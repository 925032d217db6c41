// Stand-in for the install-attribution SDK told of each app launch; a plain stand-in that records
// nothing.
package attribution

import android.app.Activity

object InstallAttribution {
    @JvmStatic
    fun onLaunch(activity: Activity) {}
}
