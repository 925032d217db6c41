package app.jalrivik

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Base of the app's list rows. startPos is the adapter position the row was last bound to;
 * viewType is set by row kinds that report their own type. reset returns a row to its unbound
 * look before it is bound again; by default there is nothing to reset.
 */
open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var startPos = 0
    var viewType = 0

    open fun reset() {
    }
}
