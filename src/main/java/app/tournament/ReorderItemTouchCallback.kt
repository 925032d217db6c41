/*
 * A drag-only ItemTouchHelper callback shared by three list screens. The mode picks which
 * fragment's lists a drag changes, whether long-press dragging is on, and which rows are locked.
 * Every onMove changes the fragment's backing list first, then notifies the adapter with the same
 * from and to positions. Mode 0 also hands the new team order back to the bracket and redraws it.
 */
package app.tournament

import android.content.Context
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.model2.Gender

/**
 * Mode fixes the fragment type the casts expect: 0 BracketAdjusterFragment, 1 ReorderableListFragment,
 * otherwise ParticipantsSeedingFragment. A mismatch throws ClassCastException.
 */
class ReorderItemTouchCallback(
    private val fragment: BaseMenuFragment,
    context: Context,
    private val mode: Int
) : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {

    /**
     * Returning 0 gives a locked row no drag directions, so it cannot be picked up. Other rows
     * keep the UP/DOWN flags passed to the constructor.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        return when (mode) {
            1 -> {
                // locked teams cannot be dragged
                if (viewHolder is PlayerViewHolder3) {
                    // getOrNull covers a position of -1 or one past the end of itemIds; such a row
                    // stays draggable.
                    val name = (fragment as ReorderableListFragment).itemIds.getOrNull(viewHolder.bindingAdapterPosition)
                    if (name != null && fragment.immovableIds.contains(name)) {
                        return 0
                    }
                }
                super.getMovementFlags(recyclerView, viewHolder)
            }
            else -> super.getMovementFlags(recyclerView, viewHolder)
        }
    }

    /**
     * The constructor passes no swipe directions, and onSwiped does nothing.
     */
    override fun isItemViewSwipeEnabled(): Boolean {
        return false
    }

    /**
     * Modes 1 and 2 ask the fragment each time a drag could start. Mode 0 uses the default.
     */
    override fun isLongPressDragEnabled(): Boolean {
        return when (mode) {
            1 -> (fragment as ReorderableListFragment).reorderRequested
            2 -> (fragment as ParticipantsSeedingFragment).canEditParticipants()
            else -> super.isLongPressDragEnabled()
        }
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        when (mode) {
            0 -> {
                // onMove runs for each neighbour a row passes, so remove-then-insert keeps teams
                // in step with the adapter: [A,B,C] moved from 2 to 1 becomes [A,C,B].
                val from = viewHolder.bindingAdapterPosition
                val to = target.bindingAdapterPosition
                val seeding = fragment as BracketAdjusterFragment
                val moved = seeding.teams.removeAt(from)
                seeding.teams.add(to, moved)
                recyclerView.adapter?.notifyItemMoved(from, to)
                // hand out the reordered teams to the sides with players of the matches
                var i = 0
                // Sides are filled in match order, team A before team B within each match,
                // consuming teams in sequence.
                for (match in seeding.bracketMatches) {
                    // Suppose match 1 has players only on side B and match 2 on both sides. Then
                    // match 1 B gets teams[0], match 2 A gets teams[1] and match 2 B gets
                    // teams[2]. teams needs at least as many entries as filled sides, or indexing
                    // throws.
                    if (match.teamAHasPlayers()) {
                        match.teamA = seeding.teams[i]
                        i++
                    }
                    if (match.teamBHasPlayers()) {
                        match.teamB = seeding.teams[i]
                        i++
                    }
                }
                seeding.refreshBracket()
                return true
            }
            1 -> {
                val from = viewHolder.adapterPosition
                val to = target.adapterPosition
                val teamOrder = fragment as ReorderableListFragment
                // Labels and ids move with the same indices so each label stays paired with its
                // id. orderChanged records that the user moved something.
                val name = teamOrder.itemLabels.removeAt(from)
                teamOrder.itemLabels.add(to, name)
                val id = teamOrder.itemIds.removeAt(from)
                teamOrder.itemIds.add(to, id)
                recyclerView.adapter?.notifyItemMoved(from, to)
                teamOrder.orderChanged = true
                return true
            }
            else -> {
                val from = viewHolder.bindingAdapterPosition
                val to = target.bindingAdapterPosition
                val ranking = fragment as ParticipantsSeedingFragment
                val fromIndex: Int
                val toIndex: Int
                if (ranking.gender == Gender.WOMENS) {
                    // list positions are offset by the number of hidden (men's) entries
                    val hiddenCount = ranking.participants.count { it.isMale == true }
                    fromIndex = from + hiddenCount
                    toIndex = hiddenCount + to
                } else {
                    fromIndex = from
                    toIndex = to
                }
                val moved = ranking.participants.removeAt(fromIndex)
                ranking.participants.add(toIndex, moved)
                // The adapter gets the on-screen positions, not the shifted indices.
                recyclerView.adapter?.notifyItemMoved(from, to)
                return true
            }
        }
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
}
