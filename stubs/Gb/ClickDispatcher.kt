// Stand-in for an obfuscated click listener of the team-change dialog's invite badge (kind,
// fragment, player profile); what the badge does is not known from its callers, so a click does
// nothing here.
package Gb

import android.view.View

class ClickDispatcher(@JvmField val kind: Int, @JvmField val fragment: Any?, @JvmField val item: Any?) : View.OnClickListener {
    override fun onClick(v: View) {}
}
