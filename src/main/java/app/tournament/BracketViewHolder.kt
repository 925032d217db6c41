/*
 * Wraps a list-panel binding and casts its primary view to a stack clickable container.
 */
package app.tournament

import app.binding.ListPanelBinding
import com.kg.torvevik.ui.StackClickableContainer

class BracketViewHolder(val binding: ListPanelBinding) {

    var pendingId: Int? = null

    fun bracketPlayView(): StackClickableContainer = binding.primaryView as StackClickableContainer

}
