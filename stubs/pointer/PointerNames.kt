// Stands in for renamed Compose pointer-input internals: the pass enum is the served
// PointerEventPass; a host runs blocks in a pointer scope, which waits for events.
package pointer

import androidx.compose.ui.input.pointer.PointerEvent

typealias PointerPass = androidx.compose.ui.input.pointer.PointerEventPass

interface PointerInputHost {
    suspend fun <R> awaitPointerEventScope(block: suspend PointerScopeHandler.() -> R): R
}

interface PointerScopeHandler {
    val node: PointerNode
    suspend fun awaitPointerEvent(pass: PointerPass): PointerEvent
}

interface PointerNode {
    /** The last event received. */
    val currentEvent: PointerEvent
}

/** A pointer change: its packed position, consumed once handled. */
interface PointerChange {
    val position: Long
    fun consume()
}
