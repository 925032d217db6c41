package app.jalrivik

import android.view.View

/**
 * Base of the app's list rows: the ListItemHolder rows under the name most row classes use.
 * startPos is the adapter position the row was last bound to; viewType is the row kind, kept in
 * endPos (RosterAdapter stores the view type there). reset returns a row to its unbound look.
 */
open class BaseViewHolder(view: View) : ListItemHolder(view) {
    var viewType: Int
        get() = endPos
        set(value) {
            endPos = value
        }
}
