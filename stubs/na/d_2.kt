// Stand-in for an obfuscated global-layout listener that a composable registers on its view with
// a state to update: a plain stand-in that leaves the state as it is.
package na

import android.view.View
import android.view.ViewTreeObserver

class d_2(@JvmField val view: View, @JvmField val state: Y.b0_2<Any?>) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {}
}
