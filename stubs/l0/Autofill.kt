// Stand-ins for obfuscated Compose autofill internals: g_2 an autofill node (b its bounds once
// positioned, d its id), c_2 the autofill, a_2 the Android autofill of a view (a the view, c the
// platform AutofillManager), Box the node's bounds (a left, b top, c right, d bottom).
package l0

import android.view.View
import android.view.autofill.AutofillManager

class g_2(@JvmField val d: Int) {
    @JvmField var b: Box? = null
}

interface c_2

class a_2(@JvmField val a: View, @JvmField val c: AutofillManager) : c_2

class Box(@JvmField val a: Float, @JvmField val b: Float, @JvmField val c: Float, @JvmField val d: Float)
