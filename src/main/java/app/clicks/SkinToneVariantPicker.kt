/*
 * Builds the skin-tone variant popup for one emoji by supplying its context, target view, variants
 * and click listener to BaseEmojiPicker, and by laying the variants out as a grid template of six
 * columns. The template is first built during construction, when showLeft is still true.
 */
package app.clicks

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import app.callbacks.BaseEmojiPicker
import app.ui.listeners.ClickDispatcher

class SkinToneVariantPicker(val context: Context, private val targetEmojiView: View, private val variants: List<Emoji2>, val container: LinearLayout, private val clickListener: ClickDispatcher) : BaseEmojiPicker() {

    var showLeft = true

    init {
        layoutRows()
    }

    override fun getPopupContext(): Context = context

    override fun getTargetView(): View = targetEmojiView

    override fun getVariantClickListener(): View.OnClickListener = clickListener

    override fun getVariantList(): List<Emoji2> = variants

    override fun addIconRow() {
        val inflatedLayout = LinearLayout(context)

        inflatedLayout.setOrientation(LinearLayout.HORIZONTAL)
        inflatedLayout.setGravity(Gravity.CENTER)
        inflatedLayout.setLayoutParams(LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))

        val inflatedEmojiView = View.inflate(context, 2131558469, inflatedLayout).findViewById<AppCompatImageView>(2131362343)
        inflatedEmojiView.setLayoutParams(LinearLayout.LayoutParams(targetEmojiView.width, targetEmojiView.height))
        // Each added row holds one image sized to match the target emoji view.
        container.addView(inflatedLayout)

        inflatedLayout.findViewById<AppCompatImageView>(2131362343).setOnClickListener(ClickDispatcher(1, this, inflatedEmojiView))
    }

    override fun getPopupLayout(): LinearLayout = container

    override fun getColumnCount(): Int = 6

    /**
     * With 24 variants this gives 24/2/6+1 = 3.
     */
    override fun getRowCount(): Int = variants.size/2 / 6 + 1

    // Takes the 1-based positions from the left or right six of every twelve variants, then splits them into rows of six.
    fun layoutRows() {
        template = if (showLeft) {
            // Keeps 1-based positions whose index mod 12 is below 6; for 24 variants that is 1..6
            // and 13..18.
            arrayOf(variants.indices.filter { it % (2 * 6) < 6 }.map { it + 1 }.toIntArray())
        }
        else {
            arrayOf(variants.indices.filter { it % (2 * 6) >= 6 }.map { it + 1 }.toIntArray())
        }

        // The grid has one row fewer than getRowCount; for 24 variants that is two rows of six,
        // filled in order, with any unfilled slot left at 0.
        val array: Array<IntArray> = Array(getRowCount()-1){ IntArray(6) }
        var index =0
        for (i in 0..<getRowCount()-1) {
            for (j in 0..<6) {
                if (index < currentTemplate()[0].size) {
                    array[i][j] = currentTemplate()[0][index]
                    index++
                }
            }
        }
        template = array
    }
}
