// Stands in for material's renamed ViewUtils.OnApplyWindowInsetsListener: called with the view,
// its insets and a copy of the padding the view had before any inset was applied.
package insetlisteners

import android.view.View
import padding.InitialPadding
import viewinsets.WindowInsetsSnapshot

interface OnApplyWindowInsetsListener {
    fun onApplyWindowInsets(view: View, insets: WindowInsetsSnapshot, initialPadding: InitialPadding): WindowInsetsSnapshot
}
