// Stands in for renamed Compose text-selection pieces: the handle info a handle's semantics carry
// (which handle, its position as a packed offset, its anchor, whether it is visible), the semantics
// key it is set under, and what gives a handle's position.
package app.selection

import androidx.compose.ui.semantics.SemanticsPropertyKey
import app.textfield.HandleKind

data class HandleInfo(val kind: HandleKind, val position: Long, val anchor: Int, val visible: Boolean)

fun interface HandlePosition {
    fun position(): Long
}

object SelectionKeys {
    @JvmField val HANDLE_INFO = SemanticsPropertyKey<HandleInfo>("SelectionHandleInfo")
}
