// Stand-in for the instant-search layer's search-box view: it reports text changes
// (setQueryListener) and submits (setCallback), and is told a new text (onInvitedChanged, with
// whether it is submitted).
package app.searchbox

import app.callback.SearchCallback

interface QueryListenerHolder {
    fun setQueryListener(f0: (String) -> Unit)
    fun setCallback(r: SearchCallback)
    fun onInvitedChanged(path: String?, isNowInvited: Boolean)
}
