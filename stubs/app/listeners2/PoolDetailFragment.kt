// Stand-in for Material's exposed-dropdown end-icon delegate (an internal of the text-field
// library): the state its touch and focus listeners drive. A tap toggles the dropdown unless it
// follows the previous one within 300 ms; losing focus closes it.
package app.listeners2

class PoolDetailFragment {
    var focused: Boolean = false
    var recentTap: Boolean = false
    var lastTapTime: Long = Long.MAX_VALUE
    private var showing: Boolean = false

    val isShowing: Boolean
        get() = showing

    fun setShowing(show: Boolean) {
        showing = show
    }

    /** The end icon follows the focus; nothing to redraw here. */
    fun refreshState() {}

    /** A tap right after the previous one (recentTap still set) leaves the dropdown as it is. */
    fun handleTap() {
        if (!recentTap) showing = !showing
    }
}
