/*
 * Binds one category tab per emoji group, marks the tab at selectedIndex, and routes tab clicks to
 * an ItemClickListener of kind 0, which reports the choice and moves the selection.
 */
package app.clicks

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.payments.lambdas.DispatchLambda
import app.selection.SlicingStrategySelector
import app.ui.views.DataAccessNoticeBody

class EmojiAdapter(context: Context, private val emojiPickerItems: CategorizedEmojis, val onEmojiSelected: SlicingStrategySelector) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var selectedIndex = 0
    private val inflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflaterView = inflater.inflate(2131558565, parent, false)
        return MenuClickListener(inflaterView)
    }

    /**
     * Counts groups, not emojis, so each row is one category tab.
     */
    override fun getItemCount(): Int = emojiPickerItems.groups.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val isOrange = selectedIndex == position
        val emojiView = DataAccessNoticeBody.requireViewById<ImageView>(holder.itemView, 2131362341)
        emojiView.setImageDrawable(emojiView.context.getDrawable(emojiPickerItems.groups[position].iconResId))
        emojiView.setSelected(isOrange)
        emojiView.setContentDescription(emojiPickerItems.groups[position].category.description)
        // Kind 0 sends the click to the branch that calls onEmojiSelected with this position and
        // rebinds the old and new selected tabs.
        holder.itemView.setOnClickListener(ItemClickListener(this, position, 0))

        if (isOrange) {
            // Only the selected tab posts this runnable, so it runs later on the UI thread rather
            // than during binding.
            emojiView.post(DispatchLambda(emojiView, 6))
        }

        val pointers = DataAccessNoticeBody.requireViewById<View>(holder.itemView, 2131362342)
        // Unselected tabs hide the marker and take no space.
        pointers.setVisibility(if (isOrange) View.VISIBLE else View.GONE)
        pointers.setSelected(isOrange)
    }
}
