// Stand-ins for obfuscated Compose popup internals: v_2 is the served PopupProperties; r_2 a popup
// layout that keeps its position provider, dismiss callback, properties, test tag and layout
// direction (j updates them, m re-positions: a host stand-in that shows nothing).
package i1

import androidx.compose.ui.unit.LayoutDirection

typealias v_2 = androidx.compose.ui.window.PopupProperties

open class r_2 {
    @JvmField var provider: Any? = null
    @JvmField var onDismissRequest: Function0<Any?>? = null
    @JvmField var properties: v_2? = null
    @JvmField var testTag: String = ""
    @JvmField var layoutDirection: LayoutDirection = LayoutDirection.Ltr

    fun setPositionProvider(provider: Any?) {
        this.provider = provider
    }

    open fun m() {}

    fun j(onDismissRequest: Function0<Any?>?, properties: v_2, testTag: String, layoutDirection: LayoutDirection) {
        this.onDismissRequest = onDismissRequest
        this.properties = properties
        this.testTag = testTag
        this.layoutDirection = layoutDirection
    }
}
