/*
 * Holds the name, invitation text, details layout and divider of a row; reset only hides the
 * divider, so binding code must overwrite the texts itself.
 */
package app.tournament

import com.kg.torvevik.R
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.jalrivik.ListItemHolder

class PlayerViewHolder6(view: View) : ListItemHolder(view) {
    internal val titleText: TextView = itemView.findViewById(R.id.nameText)
    internal val subtitleText: TextView = itemView.findViewById(R.id.invitationText)
    internal val detailsLayout: LinearLayout = itemView.findViewById(R.id.detailsLayout)
    internal val divider: View = itemView.findViewById(R.id.divider)

    override fun reset() {
        divider.visibility = View.INVISIBLE
    }
}
