// Stands in for AndroidX core's soft keyboard controller implementation below API 30 (internal in
// the served library): the view it works on and the lowered constructor's mask.
package compat

import android.view.View

open class KeyboardController(@JvmField var view: View?, @JvmField val mask: Int)
