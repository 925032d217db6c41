/*
 * A suspend function that sets the captured Boolean state to true.
 */
package app.tellalio

import Y.b0_2
import wd.M_2

class FlagSetterCoroutine(val flag: b0_2<Boolean>) : suspend (M_2) -> Unit {
    override suspend fun invoke(scope: M_2) {
        flag.value = true
    }

}
