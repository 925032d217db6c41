// Stands in for Compose's popup window layout (internal to the library): the view added to the
// window manager, and the dismiss callback, properties, test tag and layout direction it keeps. A
// host stand-in: it shows no content. PopupProperties is the served class.
package popup

import android.content.Context
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.compose.ui.unit.LayoutDirection

typealias PopupProperties = androidx.compose.ui.window.PopupProperties

open class PopupWindowLayout(context: Context) : FrameLayout(context) {
    val windowManager: WindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    var onDismissRequest: Function0<*>? = null
    var properties: PopupProperties = PopupProperties()
    var testTag: String = ""
    var direction: LayoutDirection = LayoutDirection.Ltr

    fun updateParameters(onDismissRequest: Any?, properties: PopupProperties, testTag: String, layoutDirection: LayoutDirection) {
        this.onDismissRequest = onDismissRequest as Function0<*>?
        this.properties = properties
        this.testTag = testTag
        this.direction = layoutDirection
    }
}
