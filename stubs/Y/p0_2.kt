// Stand-in for the obfuscated Compose runtime ProduceStateScopeImpl: a state plus a coroutine context.
package Y

import androidx.compose.runtime.MutableState
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

class p0_2(state: b0_2<Any?>, override val coroutineContext: CoroutineContext, kind: Int) :
    CoroutineScope, MutableState<Any?> by state
