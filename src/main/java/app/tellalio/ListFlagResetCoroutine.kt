package app.tellalio

import G.E_2
import Y.b0_2
import app.notice.i1_2
import wd.M_2

// Runs the action once the list has rows and is not scrolling, then clears the pending flag.
class ListFlagResetCoroutine(
    val rows: ha.e_2,
    val listState: E_2,
    val action: F6.c_2,
    val pendingFlag: b0_2<Boolean>
) : suspend (M_2) -> Unit {
    override suspend fun invoke(scope: M_2) {
        val result = rows.a() as i1_2?
        if (result != null) {
            val items = result.b
            // If there is no result, the items are null or empty, or the b() check is true, the
            // flag stays untouched for a later run.
            if (items != null && !items.isEmpty() && !listState.i.b()) {
                if (pendingFlag.value) {
                    action.invoke()
                    // The flag is cleared only after action returns. If action throws, the flag
                    // stays set.
                    pendingFlag.value = false
                }
            }
        }
    }

}
