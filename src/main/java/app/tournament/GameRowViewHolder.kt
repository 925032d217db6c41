/*
 * Holds one game row's views, each looked up once by id, and shares the work of filling them with
 * UpcomingGamesFragment. reset clears the labels, hides the optional views, restores the
 * visibility icon's default image and tint and empties the attendee container, so nothing from an
 * earlier game carries over. bind then hands the row to the owner's bindGameRow and afterwards
 * shows and tints the two side icons. The alias getters return the same view objects as the
 * fields, so writes through either name reach one view.
 */
package app.tournament

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import compat.ColorCompat

/**
 * The owning fragment fills the row; reset returns every view to its empty state before reuse.
 */
open class GameRowViewHolder(
    val owner: UpcomingGamesFragment,
    itemView: View
) : BaseRowViewHolder(itemView) {
    
    /**
     * findViewById is a Java call, so assigning its result to these non-null types adds a null
     * check; an id the inflated layout lacks makes construction throw NullPointerException.
     */
    val markerView: View = itemView.findViewById(2131362226)
    val noteLabel: TextView = itemView.findViewById(2131363383)
    val leftLabel: TextView = itemView.findViewById(2131362227)
    val rightLabel: TextView = itemView.findViewById(2131363373)
    
    val statusLabel: TextView = itemView.findViewById(2131362656)
    val detailLabel: TextView = itemView.findViewById(2131362469)
    val squareIcon: ImageView = itemView.findViewById(2131362441)
    val infoLabel: TextView = itemView.findViewById(2131362846)
    val statusIcon: ImageView = itemView.findViewById(2131362658)
    val rightIcon: ImageView = itemView.findViewById(2131363375)
    val leftIcon: ImageView = itemView.findViewById(2131362223)
    val itemsContainer: LinearLayout = itemView.findViewById(2131362970)
    val footerView: View = itemView.findViewById(2131363458)
    val squareFrame: View = itemView.findViewById(2131362439)
    val squareLabel: TextView = itemView.findViewById(2131362440)
    val extraView: View = itemView.findViewById(2131362741)
    val trailingView: View = itemView.findViewById(2131362768)

    // The names UpcomingGamesFragment.bindGameRow fills the row by.
    val subtitleLabel: TextView get() = noteLabel
    val subtitleSpacer: View get() = markerView
    val startDate: TextView get() = leftLabel
    val startTime: TextView get() = rightLabel
    val typeLabel: TextView get() = statusLabel
    val playerCountsText: TextView get() = detailLabel
    val locationLabel: TextView get() = infoLabel
    val visibilityIcon: ImageView get() = squareIcon
    val attendeePhotos: LinearLayout get() = itemsContainer
    val inviteRequestIndicator: View get() = squareFrame
    val updateIndicator: View get() = extraView
    val mutedIndicator: View get() = footerView
    
    override fun reset() {
        titleView.text = ""
        
        // GONE takes the marker and note out of the layout, so a row without a subtitle keeps no
        // room for them; the other optional views below use INVISIBLE, which keeps their space and
        // so keeps the row's size fixed.
        markerView.visibility = View.GONE
        noteLabel.visibility = View.GONE
        
        leftLabel.text = null
        rightLabel.text = null
        
        statusLabel.text = null
        detailLabel.text = null
        // Besides being hidden, the icon gets a fixed drawable and tint back, so each bind starts
        // from the same image and colour.
        squareIcon.visibility = View.INVISIBLE
        squareIcon.setImageResource(2131231096)
        // requireContext throws IllegalStateException when the owner fragment is not attached, so
        // reset and bind may only run while it is.
        squareIcon.setColorFilter(ColorCompat.getColor(owner.requireContext(), 2131099737))
        
        infoLabel.text = null
        statusIcon.visibility = View.INVISIBLE
        // The pending bind's help image and tint are cleared too, as the layout has them.
        statusIcon.setImageDrawable(null)
        statusIcon.clearColorFilter()
        
        rightIcon.visibility = View.INVISIBLE
        leftIcon.visibility = View.INVISIBLE
        // Without this, attendee photos from an earlier game would stay in the container.
        itemsContainer.removeAllViews()
        
        squareFrame.visibility = View.INVISIBLE
        squareLabel.visibility = View.INVISIBLE
        footerView.visibility = View.INVISIBLE
        
        extraView.visibility = View.INVISIBLE
    }
    
    override fun bind(gameDisplay: GameDisplay) {
        // The owner fills the row first; because the side icons are shown and tinted only
        // afterwards, they always end up visible with this tint.
        owner.bindGameRow(this, gameDisplay)
        
        rightIcon.visibility = View.VISIBLE
        leftIcon.visibility = View.VISIBLE
        
        rightIcon.setColorFilter(ColorCompat.getColor(owner.requireContext(), 2131099737))
        leftIcon.setColorFilter(ColorCompat.getColor(owner.requireContext(), 2131099737))
    }
}
