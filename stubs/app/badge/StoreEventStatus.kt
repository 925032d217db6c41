// Stands in for a pointer event's type under the renamed form the code reads: status, the type's
// code (1 press, 2 release, 3 move, 4 enter, 5 exit, 6 scroll, 0 unknown).
package app.badge

import app.store.StoreEvent
import androidx.compose.ui.input.pointer.PointerEventType

val StoreEvent.status: Int
    get() = when (type) {
        PointerEventType.Press -> 1
        PointerEventType.Release -> 2
        PointerEventType.Move -> 3
        PointerEventType.Enter -> 4
        PointerEventType.Exit -> 5
        PointerEventType.Scroll -> 6
        else -> 0
    }
