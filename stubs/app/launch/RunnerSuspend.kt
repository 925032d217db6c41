// Stand-in for a lowered suspend body that runs a tagged task with its callback; a plain stand-in
// that completes at once.
package app.launch

import app.activity.Callback
import app.tagged.Tagged
import wd.M_2

class RunnerSuspend(val tagged: Tagged, val callback: Callback, continuation: Any?) : suspend (M_2) -> Unit {
    override suspend fun invoke(scope: M_2) {}
}
