package app.tournament

import android.view.View
import android.widget.TextView
import app.jalrivik.BaseViewHolder
import com.kg.torvevik.R

/**
 * A bracket entry row of the bracket adjuster (row_one_line_card): the team names, the place the
 * entry came from ("2nd place of Pool A") and the detail arrow.
 */
class PlayerRowViewHolder2(@Suppress("UNUSED_PARAMETER") adapter: TournamentListAdapter, view: View) : BaseViewHolder(view) {
    val nameText: TextView = view.findViewById(R.id.nameText)
    val placeText: TextView = view.findViewById(R.id.subtitleText)
    val detailIcon: View = view.findViewById(R.id.chevronView)

    /** A recycled row shows no earlier place line or arrow. */
    override fun reset() {
        placeText.text = ""
        detailIcon.visibility = View.GONE
    }
}
