/*
 * Base RecyclerView holder with a no-op reset hook and start and end positions defaulting to -1.
 */
package app.jalrivik

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class ListItemHolder(view: View) : RecyclerView.ViewHolder(view) {

    open fun reset() {}
    open var startPos: Int = -1
    open var endPos: Int = -1
}
