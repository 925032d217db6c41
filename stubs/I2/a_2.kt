// Stands in for the obfuscated ViewBinding interface of the view-binding library: a() returns
// the root view of the bound layout, also read as root (ViewBinding's getRoot).
package I2

import android.view.View

interface a_2 {
    fun a(): View

    val root: View
        get() = a()
}
