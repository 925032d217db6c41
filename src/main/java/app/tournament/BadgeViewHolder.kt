/*
 * Holds the icon, title and subtitle views of one list row, looked up once by resource id, plus a
 * selected position that starts at -1.
 */
package app.tournament

import com.kg.torvevik.R
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class BadgeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val icon: ImageView = view.findViewById(R.id.iconView)
    val title: TextView = view.findViewById(R.id.titleText)
    val subtitle: TextView = view.findViewById(R.id.subtitleText)
    var selectedPosition: Int = -1
}
