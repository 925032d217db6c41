// Stand-in for an obfuscated view-binding inflater (d = inflate(inflater, parent, attachToParent)).
package N9

import android.view.LayoutInflater
import android.view.ViewGroup

fun interface h_2 {
    fun d(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): I2.a_2
}
