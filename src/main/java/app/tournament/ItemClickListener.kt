/*
 * Routes list item clicks to a JoinGameDialog by position: inata 0 selects a team, any other value
 * a division.
 */
package app.tournament

import android.view.View
import android.widget.AdapterView

class ItemClickListener(private val dialog: JoinGameDialog, private val inata: Int) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when (inata) {
            0 -> {
                dialog.selectTeam(position)
            }
            else -> {
                dialog.selectDivision(position)
            }
        }
    }
}
