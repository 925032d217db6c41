// Stands in for renamed Compose pointer pieces under app.pointer: the pointer change (handed on),
// the motion-event interop filter's touch handler and its dispatcher's state (2 when the down
// event was consumed, 3 when not).
package app.pointer

import android.view.MotionEvent

typealias PointerChange = androidx.compose.ui.input.pointer.PointerInputChange

interface InteropFilter {
    val onTouchEvent: (MotionEvent) -> Boolean
}

class InteropDispatcher {
    @JvmField var dispatchState = 1
}
