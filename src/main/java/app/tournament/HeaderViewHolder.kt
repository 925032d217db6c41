package app.tournament

import android.view.View
import android.widget.TextView
import com.kg.torvevik.R

class HeaderViewHolder(itemView: View): BaseViewHolder(itemView) {
    val label: TextView

    init {
        // Header rows carry startPos -1 instead of an item position.
        startPos = -1
        label = itemView.findViewById(R.id.header_label)
    }
}
