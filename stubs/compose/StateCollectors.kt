// Stand-in for a renamed Compose flow collector: collectAsState hands on to the served compiled
// collectAsState(flow, initial, context, composer, changed, defaults), starting from the flow's
// current (or last replayed) value.
package compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object StateCollectors {
    private val collect by lazy {
        Class.forName("androidx.compose.runtime.SnapshotStateKt").getMethod(
            "collectAsState", Flow::class.java, Any::class.java, CoroutineContext::class.java, Composer::class.java,
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
        )
    }

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun collectAsState(flow: Flow<*>, composer: Any?, changed: Int): State<Any?> {
        val initial = when (flow) {
            is StateFlow<*> -> flow.value
            is SharedFlow<*> -> flow.replayCache.lastOrNull()
            else -> null
        }
        return collect.invoke(null, flow, initial, EmptyCoroutineContext, composer, 0, 0) as State<Any?>
    }
}
