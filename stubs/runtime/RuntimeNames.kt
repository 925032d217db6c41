@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
// Stands in for renamed Compose runtime pieces as the lowered tree calls them: the snapshot states
// (handed on to Compose's State/MutableState), the composer as its lowered code drives it, the
// broadcast frame clock, the recomposer's run state and a few runtime helpers.
package runtime

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.snapshotFlow
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

typealias CardState<T> = androidx.compose.runtime.MutableState<T>
typealias ReadableState<T> = androidx.compose.runtime.State<T>
typealias ObservableValue<T> = androidx.compose.runtime.State<T>
typealias DisposableScope = androidx.compose.runtime.DisposableEffectScope
typealias FloatState = androidx.compose.runtime.FloatState

/** A mutable state that also takes a value through updateState(previous, value). */
interface MutableValue : androidx.compose.runtime.MutableState<Any?> {
    fun updateState(previous: Any?, value: Any?) {
        this.value = value
    }
}

/** A float snapshot state written through setFloat. */
interface MutableFloatValue {
    fun setFloat(value: Float)
    fun floatValue(): Float
}

/** The composer as lowered code drives it: groups, nodes, remembered slots and the locals. */
interface ComposerEngine : ComposerImpl {
    val inserting: Boolean
    val compoundKeyHash: Int
    fun startGroup(key: Int)
    fun endGroup()
    fun currentLocals(): CompositionLocalMap
    fun startNode()
    fun createNode(factory: () -> Any?)
    fun useNode()
    fun endNode()
    fun rememberedValue(): Any?
    fun updateRememberedValue(value: Any?)
}

/** A frame awaiter: the frame callback and the continuation waiting on it. */
class FrameAwaiter(@JvmField val onFrame: (Long) -> Any?) {
    fun resume(timeNanos: Long) {
        onFrame(timeNanos)
    }
}

/** A broadcast frame clock: the awaiters registered under its lock and whether any wait. */
class FrameClock {
    @JvmField val lock = Any()
    @JvmField val awaiters: MutableList<FrameAwaiter> = ArrayList()
    @JvmField val hasAwaiters = AtomicInteger(0)

    fun sendFrame(timeNanos: Long) {
        val toResume = synchronized(lock) {
            val list = ArrayList(awaiters)
            awaiters.clear()
            hasAwaiters.set(0)
            list
        }
        toResume.forEach { it.resume(timeNanos) }
    }
}

typealias RunnerState = androidx.compose.runtime.Recomposer.State
typealias SnackbarConfig = ui.SnackbarConfig

/** A state flow whose value is replaced by updateState(expected, value). */
class RunnerStateFlow(initial: RunnerState) {
    val flow = MutableStateFlow(initial)
    val value: RunnerState get() = flow.value

    fun updateState(expected: Any?, value: RunnerState) {
        flow.value = value
    }
}

/** The recomposer: its state lock, the cause it closed with and its run state. */
class RecompositionRunner {
    @JvmField val stateLock = Any()
    @JvmField var closeCause: Throwable? = null
    @JvmField val stateFlow = RunnerStateFlow(RunnerState.Inactive)
}

/** Records the values read while observing. */
class RecorderImpl {
    @JvmField val recorded: MutableSet<Any?> = LinkedHashSet()

    fun record(value: Any?) {
        recorded.add(value)
    }
}

/** Records the composition elements it is handed. */
interface CompositionTracker {
    fun record(element: Any?)
}

/** The node updater handed to a layout's content (a wrapped composer). */
class UpdaterScope(@JvmField val composer: Any)

/** The lowered runtime helpers: the changed-flags update and the node updater's set. */
object ComposeUtils {
    @JvmStatic
    fun updateChangedFlags(flags: Int): Int = androidx.compose.runtime.updateChangedFlags(flags)

    @JvmStatic
    fun <T, V> update(composer: Any?, value: V, block: T.(V) -> Unit) =
        app.runtime.RuntimeHelpers.set(composer as Composer, value, block)
}
