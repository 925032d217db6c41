/*
 * List adapter that highlights one row: getView lets the base adapter build or recycle the row,
 * then colours the row at selectedPosition and clears the background of every other row.
 */
package app.tournament

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import app.compat.ColorCompat
import com.kg.torvevik.R

internal class HighlightArrayAdapter(
    context: Context,
    items: List<Any>
) : ArrayAdapter<Any>(
    context,
    R.layout.highlight_list_item, items) {

    /**
     * -1 matches no position, so no row is highlighted.
     */
    var selectedPosition = -1

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val v = super.getView(position, convertView, parent)

        if (position == selectedPosition) {
            v.setBackgroundColor(ColorCompat.getColor(context, R.color.highlightItem))
        } else {
            // Recycled rows may still carry an old highlight, so the background is cleared.
            v.setBackgroundResource(0)
        }

        return v
    }
}
