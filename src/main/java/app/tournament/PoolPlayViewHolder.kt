/*
 * Holds a pool play row's SearchListBinding, gives its content view as a StackClickableContainer,
 * and keeps the row's division id, which is null until set.
 */
package app.tournament

import com.kg.torvevik.ui.StackClickableContainer
import app.binding.SearchListBinding

class PoolPlayViewHolder(val binding: SearchListBinding) {
    val bgPoolPlayView: StackClickableContainer
            get() {
                return binding.contentView as StackClickableContainer
            }
    var divisionId: Int? = null
}
