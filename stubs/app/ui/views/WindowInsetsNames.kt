// Stand-ins for renamed androidx.core window-insets pieces: the insets (handed on to
// WindowInsetsCompat) and a listener of applied insets, usable wherever androidx.core's is.
package app.ui.views

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener

typealias InsetsCompat = androidx.core.view.WindowInsetsCompat

interface ComposeBuilder : OnApplyWindowInsetsListener {
    fun onApplyInsets(view: View, insets: InsetsCompat): InsetsCompat

    override fun onApplyWindowInsets(v: View, insets: InsetsCompat): InsetsCompat = onApplyInsets(v, insets)
}
