// Stand-in for the renamed platform part of the instant-search user agent: a names the Android
// version.
package h3

import android.os.Build

object a_2 {
    @JvmField val a: String = "; Android (" + Build.VERSION.RELEASE + ")"
}
