/*
 * Builds one insets controller per view and window, choosing its implementation by SDK level. A
 * null window gives no controller.
 */
package ui.insets

import android.os.Build
import android.view.View
import android.view.Window
import app.crashlytics.settings.TaggedHolder
import app.ui.views.InsetsControllerApi30
import app.ui.views.InsetsControllerApi35
import app.ui.views.InsetsControllerLegacy
import helpers.GestureHelper

class InsetsControllerHolder(
    view: View,
    val window: Window?
) {
    /**
     * impl is chosen once, at construction, for SDK 35 and up, 30 to 34, or older.
     */
    val insetsController: GestureHelper? = if (window != null) {
        val tagged = TaggedHolder(view)
        GestureHelper().apply {
            impl = when {
                Build.VERSION.SDK_INT >= 35 -> InsetsControllerApi35(window, tagged)
                Build.VERSION.SDK_INT >= 30 -> InsetsControllerApi30(window, tagged)
                else -> InsetsControllerLegacy(window, tagged)
            }
        }
    } else {
        null
    }
}
