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

/** Blinks the cursor: shown, then hidden, every 500 ms, until cancelled, which leaves it hidden. */
@Suppress("UNUSED_PARAMETER")
class CursorBlinkBlock(private val owner: CursorAnimationState, completion: Continuation<Any?>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            while (true) {
                owner.cursorAlpha.floatValue = 1f
                delay(500)
                owner.cursorAlpha.floatValue = 0f
                delay(500)
            }
        } finally {
            owner.cursorAlpha.floatValue = 0f
        }
    }
}
