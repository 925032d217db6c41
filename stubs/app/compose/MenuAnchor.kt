// Stands in for Compose foundation's open status of a context menu (anchored at an offset), and a
// pointer change's position under the renamed form the code reads (payload).
package app.compose

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange

class MenuAnchor(val offset: Offset) {
    override fun equals(other: Any?): Boolean = other is MenuAnchor && other.offset == offset

    override fun hashCode(): Int = offset.hashCode()

    override fun toString(): String = "Open(offset=$offset)"
}

val PointerInputChange.payload: Offset
    get() = position
