// Stand-in for an obfuscated inflation helper: g inflates a layout for parent.
package androidx.fragment.app

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

object A_2 {
    @JvmStatic
    fun g(parent: ViewGroup, layoutId: Int, root: ViewGroup?, attachToRoot: Boolean): View =
        LayoutInflater.from(parent.context).inflate(layoutId, root, attachToRoot)
}
