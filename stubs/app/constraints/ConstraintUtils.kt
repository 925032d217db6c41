@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
// Stands in for Compose ui-unit's Constraints.offset in the packed form lowered code calls.
package app.constraints

import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.offset

object ConstraintUtils {
    /** The packed constraints shrunk (negative) or grown by [horizontal] and [vertical] pixels. */
    @JvmStatic
    fun offset(horizontal: Int, vertical: Int, constraints: Long): Long = Constraints(constraints).offset(horizontal, vertical).value
}
