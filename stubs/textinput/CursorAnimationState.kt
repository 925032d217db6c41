// Stands in for Compose's text-field cursor animation state: the cursor's alpha (1 shown, 0 hidden)
// and the blink block that animates it.
package textinput

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.mutableFloatStateOf
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class CursorAnimationState {
    @JvmField val cursorAlpha: MutableFloatState = mutableFloatStateOf(0f)
}

/** Shows the cursor, then blinks it: hidden and shown again every 500 ms until cancelled. */
@Suppress("UNUSED_PARAMETER")
class CursorBlinkBlock(private val owner: CursorAnimationState, completion: Continuation<Any?>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.cursorAlpha.floatValue = 1f
        while (true) {
            delay(500)
            owner.cursorAlpha.floatValue = 0f
            delay(500)
            owner.cursorAlpha.floatValue = 1f
        }
    }
}
