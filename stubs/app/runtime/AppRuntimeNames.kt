@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
// Stands in for renamed Compose runtime pieces under app.runtime: snapshot states (Compose's
// State/MutableState), the recomposer's run state, the composer's empty slot marker, the
// remembered coroutine scope, the restartable lambda and the node updater.
package app.runtime

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.ComposableLambdaImpl
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

typealias StateValue = androidx.compose.runtime.State<Any?>
typealias DerivedValue = androidx.compose.runtime.State<Any?>
typealias ObservableState = androidx.compose.runtime.State<Any?>
typealias ObservedState = androidx.compose.runtime.State<Any?>
typealias ReadableState = androidx.compose.runtime.State<Any?>
typealias SharedState = androidx.compose.runtime.MutableState<Any?>
typealias StateCell = androidx.compose.runtime.MutableState<Any?>
typealias EffectScope = androidx.compose.runtime.DisposableEffectScope
typealias RunState = androidx.compose.runtime.Recomposer.State
typealias SnackbarConfig = ui.SnackbarConfig

/** The lowered update of the $changed flags a restarted composable passes on. */
object ComposeFlags {
    @JvmStatic
    fun updateChangedFlags(flags: Int): Int = androidx.compose.runtime.updateChangedFlags(flags)
}

/** A restartable composable lambda built from its key, its block and whether it is tracked. */
fun ComposableBlock(key: Int, block: Any, tracked: Boolean): ComposableLambda = ComposableLambdaImpl(key, tracked, block)

/** The composer's marker of a slot nothing was remembered in. */
object EmptySlot {
    @JvmField val marker: Any? = Composer.Empty
}

object SlotDefaults {
    @JvmField val EMPTY: Any? = Composer.Empty
}

object SlotMarker {
    @JvmField val EMPTY: Any? = Composer.Empty
}

/** A float snapshot state written through setFloat. */
interface FloatState {
    fun setFloat(value: Float)
}

/** Creates the coroutine scope a composition remembers, on the composer's applier context. */
object ScopeFactory {
    @OptIn(androidx.compose.runtime.InternalComposeApi::class)
    @JvmStatic
    fun createScope(context: CoroutineContext, composer: Composer): CoroutineScope =
        kotlinx.coroutines.CoroutineScope(composer.applyCoroutineContext + context)
}

/** The remembered holder of a composition's coroutine scope. */
class ScopeHolder(@JvmField val scope: CoroutineScope)

/** The node updater handed to a layout's content (a wrapped composer). */
class NodeUpdater(@JvmField val composer: Any)

class SkippableUpdaterBox(@JvmField val composer: Any)

/** Runtime errors the composer raises. */
object RuntimeErrors {
    @JvmStatic
    fun fail(message: String): Nothing = throw IllegalStateException(message)
}

/** The recomposer as the invalidation callback reaches it: its lock, run state, pending work. */
class RecomposeHost {
    @JvmField val lock = Any()
    @JvmField val stateFlow = MutableStateFlow(RunState.Inactive)
    @JvmField val pendingInvalidations: MutableSet<Any?> = LinkedHashSet()
    @JvmField var workContinuation: Continuation<Unit>? = null

    /** Hands out the continuation waiting for work once, when there is work and it is running. */
    fun takeContinuation(): Continuation<Unit>? {
        if (stateFlow.value < RunState.Idle || pendingInvalidations.isEmpty()) return null
        val taken = workContinuation
        workContinuation = null
        return taken
    }
}
