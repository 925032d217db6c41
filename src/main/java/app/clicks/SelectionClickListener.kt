/*
 * Tracks two independent picks in a row of images, one per slot, where -1 in the owner means
 * nothing is picked yet.
 */
package app.clicks

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

class SelectionClickListener(val slot: Int, val owner: ScoreUpdateListener, val container: LinearLayout, val position: Int, val imageView: ImageView) : View.OnClickListener {
    override fun onClick(view: View?) {
        var previous: View? = null
        if (slot == 0) {
            if (owner.firstSelection != -1) previous = container.getChildAt(owner.firstSelection)
            owner.firstSelection = position
        } else {
            if (owner.secondSelection != -1) previous = container.getChildAt(owner.secondSelection)
            owner.secondSelection = position
        }
        if (previous != null) {
            previous.setSelected(false)
            // The earlier pick is deselected and made clickable again.
            previous.setClickable(true)
        }
        // The new pick is disabled so it can't be tapped twice, and only then is the owner told.
        imageView.setClickable(false)
        imageView.setSelected(true)

        owner.updateSelection()
    }
}
