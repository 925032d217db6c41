/*
 * Holds the icon, title and subtitle views of one list row.
 */
package app.tournament

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.jalrivik.BaseViewHolder
import com.kg.torvevik.R

class ListItemHolder(item: View) : BaseViewHolder(item) {

    val icon: ImageView = item.findViewById(R.id.list_item_icon)
    val title: TextView = item.findViewById(R.id.list_item_title)
    val subtitle: TextView = item.findViewById(R.id.list_item_subtitle)

    override fun reset() {
        // Uses GONE rather than INVISIBLE, so a reused row without an icon takes no space for it.
        icon.visibility = View.GONE
        title.text = ""
        subtitle.text = ""
    }

}
