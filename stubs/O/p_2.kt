// Stand-in for an obfuscated API-34 activity transition helper: u would set the activity's close
// transition; a plain stand-in that leaves the default transition.
package O

import android.app.Activity

object p_2 {
    @JvmStatic fun u(activity: Activity) {}
}
