package app.ui.helpers

import app.tagged.Tagged
import wd.M_2

/** The launched body of a tagged action: runs the action once the launch starts it. */
class DelayedActionSuspend(val tagged: Tagged, private val action: Any, continuation: Any?) : suspend (M_2) -> Unit {
    override suspend fun invoke(scope: M_2) {
        (action as () -> Any?)()
    }
}
