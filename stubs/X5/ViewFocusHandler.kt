// Stand-in for a renamed focus listener of the library (owner, kind); a plain stand-in that
// reacts to no focus change.
package X5

import android.view.View

class ViewFocusHandler(private val owner: Any?, private val kind: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {}
}
