/*
 * Performs one view action chosen by kind when run: kinds 0 and 2 show the soft keyboard, kind 1
 * asks ancestors to scroll the view's drawing rect onto the screen, and other kinds request focus.
 */
package app.ui.views

import android.graphics.Rect
import android.view.View
import android.view.inputmethod.InputMethodManager
import compat.ColorCompat

class ViewActionRunnable(
    val view: View,
    val kind: Int
) : Runnable {

    override fun run() {
        when (this.kind) {
            0 -> {
                val inputMethodManager = this.view.context.getSystemService("input_method") as InputMethodManager
                inputMethodManager.showSoftInput(this.view, 0)
            }
            1 -> {
                val rect = Rect(0, 0, this.view.width, this.view.height)
                // getDrawingRect overwrites the starting size with the visible rect in the view's own
                // coordinates before the scroll request.
                this.view.getDrawingRect(rect)
                this.view.requestRectangleOnScreen(rect, false)
            }
            2 -> {
                // Unlike kind 0, which looks the manager up by service name and passes no flags,
                // this fetches it by class and passes 1, InputMethodManager.SHOW_IMPLICIT.
                val inputMethodManager = ColorCompat.getSystemService(this.view.context, InputMethodManager::class.java) as InputMethodManager
                inputMethodManager.showSoftInput(this.view, 1)
            }
            else -> {
                this.view.requestFocus()
            }
        }
    }
}
