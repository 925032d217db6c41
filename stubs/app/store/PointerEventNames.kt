// Stands in for renamed Compose pointer-input names: the pass events go through (DispatcherHolder),
// a pointer event (StoreEvent), and StateUtils.matches comparing event type codes.
package app.store

typealias DispatcherHolder = androidx.compose.ui.input.pointer.PointerEventPass
typealias StoreEvent = androidx.compose.ui.input.pointer.PointerEvent

object StateUtils {
    @JvmStatic
    fun matches(status: Int, code: Int): Boolean = status == code
}
