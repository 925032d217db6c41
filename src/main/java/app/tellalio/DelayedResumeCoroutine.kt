/*
 * A suspend function that calls E_2.f with the captured list state and 1.
 */
package app.tellalio

import G.E_2
import wd.M_2

class DelayedResumeCoroutine(val listState: E_2) : suspend (M_2) -> Unit {
    override suspend fun invoke(scope: M_2) {
        E_2.f(listState, 1)
    }

}
