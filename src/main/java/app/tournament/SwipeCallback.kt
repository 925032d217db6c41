/*
 * Adds left swipe-to-delete to three list screens picked by mode: 0 a player-list overview, 1 one
 * managed player list, 2 a reorderable list. While swiping, onChildDraw paints a red strip and a
 * delete icon into the space the row uncovers. onSwiped then asks for confirmation in mode 0,
 * calls the playerlists-removePlayerFromList function in mode 1, or drops the row locally in mode
 * 2. In mode 2 swiping works only while deletion is requested, and rows in nonDeletableIds cannot
 * move.
 */
package app.tournament

import com.kg.torvevik.R
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.SignInHelpers
import app.firebase.FirestoreProvider
import app.forms.getFirebaseAuth
import app.model2.DialogFactory
import app.model2.PlayerProfile
import app.sync.DispatchContinuation

internal class SwipeCallback(private val owner: BaseMenuFragment,
                             context: Context,
                             private val mode: Int
): ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
    private val deleteIcon: Drawable?
    private val background: ColorDrawable

    init {
        val red = R.color.selection_red
        deleteIcon = ContextCompat.getDrawable(context, R.drawable.ic_delete_white_24dp)
        background = ColorDrawable(ContextCompat.getColor(context, red))
    }

    /**
     * Drag is off: no drag directions are given and every move is refused.
     */
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        return false
    }

    override fun onChildDraw(canvas: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        val itemView = viewHolder.itemView
        val itemHeight = itemView.bottom - itemView.top
        // dX is negative when swiping left, so the strip spans the uncovered part, e.g. right 1080
        // and dX -200 give 880 to 1080.
        background.setBounds(
            itemView.right + dX.toInt(),
            itemView.top,
            itemView.right,
            itemView.bottom
        )
        background.draw(canvas)
        // 30dp: at density 1.5 the icon is 45px.
        val density = recyclerView.resources.displayMetrics.density
        // The icon is a 30dp square centred vertically and inset from the right by the same gap;
        // with item height 150px at density 1.5 the icon is 45px and the gap 52px, so it spans
        // right-97 to right-52.
        val intrinsicHeight = (30 * density).toInt()
        val intrinsicWidth = (30 * density).toInt()
        val top = itemView.top + (itemHeight - intrinsicHeight)/2
        val left = itemView.right - (itemHeight - intrinsicHeight)/2 - intrinsicWidth
        val right = itemView.right - (itemHeight - intrinsicHeight)/2
        val bottom = top + intrinsicHeight
        deleteIcon?.setBounds(left, top, right, bottom)
        deleteIcon?.draw(canvas)
        // super moves the row by dX, uncovering the strip painted here.
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        when(mode) {
            0 -> {
                // Other holder types are ignored; startPos indexes the fragment's lists.
                val holder = viewHolder as? PlayerViewHolder6 ?: return
                val fragment = owner as MyPlayerListsFragment
                val playerList = fragment.lists[holder.startPos]
                // The swiped list is stored as roster before the confirm dialog opens; the row
                // itself is not changed here.
                fragment.roster = playerList
                DialogFactory.newConfirmDialog("Delete the list \"" + playerList.name + "\"?", "Yes")
                    .show(fragment.parentFragmentManager, "my_list_delete_confirm")
            }
            1 -> {
                val holder = viewHolder as? PlayerViewHolder ?: return
                val fragment = owner as ManagePlayerListFragment
                val item = fragment.items[holder.startPos] as PlayerProfile
                val playerToRemove = item.path
                // The dialog opens at once and is then used either for the sign-in error or handed
                // to the continuation.
                val dialog = MessageDialogFragment().apply {
                    arguments = bundleOf("BV_OKTXT" to "OK")
                }
                dialog.show(fragment.parentFragmentManager, "plist_remove")

                // Reference to the signed-in player's document, if any
                val userRef = if (getFirebaseAuth().f != null && SignInHelpers.playerPath != null) {
                    FirestoreProvider.getFirestore().b(SignInHelpers.playerPath!!)
                } else {
                    null
                }
                if(userRef == null) {
                    dialog.showError("Must be logged in.")
                } else {
                    val playerList = fragment.getPlayerList()
                    val fs = io.ktor.utils.io.internal.p_2.B()
                    // The function gets the signed-in player's path, the list's path and the path
                    // of the player to remove.
                    val data = hashMapOf(
                        "playerPath" to userRef.path,
                        "listPath" to playerList.path,
                        "playerToRemove" to playerToRemove
                    )
                    fs.callable("playerlists-removePlayerFromList")
                        .call(data)
                        .continueWith(DispatchContinuation(dialog, fragment, playerToRemove, 11))
                }
            }
            else -> {
                val holder = viewHolder as? PlayerViewHolder3 ?: return
                val pos = holder.startPos;
                val fragment = owner as ReorderableListFragment
                // Labels and ids are removed at the same index so the two lists stay aligned;
                // dataLoaded is set and only that row is notified.
                fragment.itemLabels.removeAt(pos)
                fragment.itemIds.removeAt(pos)
                fragment.dataLoaded = true
                fragment.tableView.adapter?.notifyItemRemoved(pos)
            }
        }
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        return when (mode) {
            // A row whose playerName is in nonDeletableIds gets no flags and cannot be swiped; a
            // null name or another holder type keeps the default.
            2 -> if (viewHolder is PlayerViewHolder3) {
                val viewId = viewHolder.playerName
                if (viewId != null && (owner as ReorderableListFragment).nonDeletableIds.contains(viewId)) 0
                else super.getMovementFlags(recyclerView, viewHolder)
            } else super.getMovementFlags(recyclerView, viewHolder)
            else -> super.getMovementFlags(recyclerView, viewHolder)
        }
    }

    override fun isItemViewSwipeEnabled(): Boolean {
        return when(mode) {
            // Swipe is live only while deleteRequested is true.
            2 -> (owner as ReorderableListFragment).deleteRequested
            else -> super.isItemViewSwipeEnabled()
        }
    }
}
