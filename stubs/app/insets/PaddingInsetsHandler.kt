// Stands in for Material's window-insets listener that is also handed the view's initial padding.
package app.insets

import android.view.View
import app.padding.RelativePadding
import app.ui.views.InsetsCompat

fun interface PaddingInsetsHandler {
    fun onApply(view: View, insets: InsetsCompat, padding: RelativePadding): InsetsCompat
}
