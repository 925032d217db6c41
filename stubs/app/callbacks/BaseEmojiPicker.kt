// Stands in for the emoji picker's skin-tone popup design (renamed library internals): the grid
// template of 1-based variant positions per row, and what a design tells the popup (its context,
// target view, click listener, variants, layout and grid size).
package app.callbacks

import android.content.Context
import android.view.View
import android.widget.LinearLayout

abstract class BaseEmojiPicker {
    /** Rows of 1-based variant positions; 0 marks an empty cell. */
    var template: Array<IntArray> = emptyArray()

    fun currentTemplate(): Array<IntArray> = template

    abstract fun getPopupContext(): Context

    abstract fun getTargetView(): View

    abstract fun getVariantClickListener(): View.OnClickListener

    abstract fun getVariantList(): List<String>

    abstract fun addIconRow()

    abstract fun getPopupLayout(): LinearLayout

    abstract fun getColumnCount(): Int

    abstract fun getRowCount(): Int
}
