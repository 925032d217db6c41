/*
 * Player row view that, on reset, hides every role and extra icon and restores the action button's
 * check image and admin tint while keeping the button invisible; setActionButton then attaches a
 * click action and decides whether the button shows.
 */
package com.kg.torvevik

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import app.jalrivik.PlayerItemView

class AttendeePlayerView(context: Context, attrs: AttributeSet): PlayerItemView(context, attrs) {
    override fun reset() {
        super.reset()
        ballIcon.visibility = View.GONE
        linesIconLayout.visibility = View.GONE
        antennaIconLayout.visibility = View.GONE
        netIconLayout.visibility = View.GONE
        rakeIconLayout.visibility = View.GONE
        drinkIcon.visibility = View.GONE
        speakerIconLayout.visibility = View.GONE
        plusOnesLabel.visibility = View.GONE
        // INVISIBLE rather than GONE keeps the button's space, so the row layout does not shift
        // when it appears.
        editBufferImg.visibility = View.INVISIBLE
        editBufferImg.setImageResource(R.drawable.ic_check_black_24dp)
        editBufferImg.setColorFilter(ContextCompat.getColor(context, R.color.icon_button_admin))
    }

    /** Puts [action] on the row's action button (the edit buffer image); [shouldHideButton] keeps the button out of sight. */
    fun setActionButton(action: (View) -> Any?, shouldHideButton: Boolean) {
        // The clicked view is passed to action, and its return value is ignored.
        editBufferImg.setOnClickListener { action(it) }
        editBufferImg.visibility = if (shouldHideButton) View.INVISIBLE else View.VISIBLE
    }
}
