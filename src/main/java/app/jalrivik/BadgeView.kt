/*
 * Shows an icon filling the whole view, with a small count label centred under it when the count
 * is at least 2. The init block adds the children once, and onLayout places them on each layout
 * pass. clipChildren is turned off so the label can hang past the bottom edge.
 */
package app.jalrivik

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.kg.torvevik.R

class BadgeView(drawable: Int, count: Int, context: Context) : ViewGroup(context) {
    val icon: ImageView = ImageView(context)
    val countText: TextView = TextView(context)

    init {
        icon.setImageResource(drawable)
        addView(icon)

        // With a count of 0 or 1, only the icon is added.
        if (count >= 2) {
            countText.textSize = 11.5f
            countText.typeface = Typeface.create("sans-serif-medium", Typeface.BOLD)
            countText.setBackgroundResource(R.drawable.badge_background)
            countText.textAlignment = View.TEXT_ALIGNMENT_CENTER
            countText.text = count.toString()
            addView(countText)
        }

        clipChildren = false
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val width = r - l
        val height = b - t

        // The icon fills the whole view
        icon.layout(0, 0, width, height)

        val act = GameMessageCache.activity

        // Place the count centered horizontally, slightly below the bottom edge
        val count = (  16.1f * resources.displayMetrics.density).toInt()
        val centerX = (width - count) / 2
        val bottomMargin = (9 * resources.displayMetrics.density).toInt()
        val centerY = height - count + bottomMargin

        countText.layout(centerX, centerY, centerX + count, centerY + count)
    }

}
