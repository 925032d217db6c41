// Stand-in for an obfuscated click listener of a player row's action badge (fragment, row
// position, kind); what the action does is not known from its callers, so a click does nothing
// here.
package U1

import android.view.View

class RowActionClickListener(@JvmField val fragment: Any?, @JvmField val position: Int, @JvmField val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {}
}
