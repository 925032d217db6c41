// Stands in for the emoji picker's skin-tone popup design (renamed library internals): the grid
// template of 1-based variant positions per row, and what a design tells the popup (its context,
// target view, click listener, variants, layout and grid size), and the rows of variants it lays
// out under the icon row.
@file:Suppress("INVISIBLE_REFERENCE")
package app.callbacks

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.emoji2.emojipicker.EmojiView

abstract class BaseEmojiPicker {
    /** Rows of 1-based variant positions; 0 marks an empty cell. */
    var template: Array<IntArray> = emptyArray()

    fun currentTemplate(): Array<IntArray> = template

    /** Rows of the popup: the icon row plus one per template row. */
    fun variantCount(): Int = template.size + 1

    /** Adds one row per template row, each cell showing its variant; empty cells stay blank. */
    fun refreshVariants() {
        val context = getPopupContext()
        val variants = getVariantList()
        val target = getTargetView()
        for (row in template) {
            val rowLayout = LinearLayout(context)
            rowLayout.orientation = LinearLayout.HORIZONTAL
            rowLayout.gravity = Gravity.CENTER
            for (position in row) {
                val cell = EmojiView(context)
                cell.layoutParams = LinearLayout.LayoutParams(target.width, target.height)
                if (position > 0) {
                    cell.emoji = variants[position - 1]
                    cell.setOnClickListener(getVariantClickListener())
                }
                rowLayout.addView(cell)
            }
            getPopupLayout().addView(rowLayout)
        }
    }

    abstract fun getPopupContext(): Context

    abstract fun getTargetView(): View

    abstract fun getVariantClickListener(): View.OnClickListener

    abstract fun getVariantList(): List<String>

    abstract fun addIconRow()

    abstract fun getPopupLayout(): LinearLayout

    abstract fun getColumnCount(): Int

    abstract fun getRowCount(): Int
}
