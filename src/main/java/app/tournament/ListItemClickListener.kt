/*
 * Forwards the tapped row position on the bracket setup screen to pool selection (action 0) or
 * stage selection (any other action).
 */
package app.tournament

import android.view.View
import android.widget.AdapterView

class ListItemClickListener(
    private val owner: BracketSetupFragment,
    private val action: Int
) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
        when (action) {
            0 -> owner.selectPool(position)
            else -> owner.selectStage(position)
        }
    }
}
