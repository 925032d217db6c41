/*
 * Handles a click on an ExploreFragment list row. A position of 0 passes the holder to
 * owner.onGameClicked, and any other value opens a LessonPlaceFragment for the holder's current
 * item.
 */
package app.tournament

import android.view.View
import app.model2.LessonPlace
import androidx.core.os.bundleOf

/**
 * 0 = open the holder's item
 * any other kind = open the lesson place at the holder's position
 */
class LessonPlaceClickListener(
    val owner: ExploreFragment,
    val viewHolder: PlayerViewHolder7,
    val position: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (position == 0) {
            owner.onGameClicked(viewHolder)
        } else {
            lessonPlaceClicked(viewHolder)
        }
    }

    private fun lessonPlaceClicked(holder: PlayerViewHolder7) {
        // The holder's own position picks the item, not the constructor's selector. An
        // out-of-range value such as -1 does nothing.
        val position = holder.position
        if (position < 0 || position >= owner.lessonDisplays.size) {
            return
        }
        // Throws if the entry at that index is not a LessonPlace.
        val item = owner.lessonDisplays[position] as LessonPlace
        val frag = LessonPlaceFragment().apply {
            arguments = bundleOf(
                "BV_LPLCE" to item
            )
        }
        val activity = owner.activity
        (activity as? NavigationActivity)?.pushFragment(frag)
    }
}
