// Stand-in for obfuscated Compose runtime effects: d = LaunchedEffect(key, block), f = SideEffect,
// a = DisposableEffect(key1, key2, effect), built on the served Composer.
@file:OptIn(InternalComposeApi::class)

package Y

import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.RememberObserver
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import wd.M_2

/**
 * d and a store an EffectLauncher or DisposableRunner as the group's remembered value when a key
 * changed or the slot is empty; the Composer's remember callbacks then launch or cancel the block,
 * or run and dispose the effect, and f records a side effect.
 */
object K_2 {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun d(composerArg: Any, key: Any?, block: Function2<*, *, *>) {
        val composer = composerArg as Composer
        val context = composer.applyCoroutineContext
        composer.startReplaceableGroup(-1288466761)
        val changed = composer.changed(key)
        val remembered = composer.rememberedValue()
        if (changed || remembered === Composer.Empty) {
            composer.updateRememberedValue(EffectLauncher(context, block as suspend (M_2) -> Unit))
        }
        composer.endReplaceableGroup()
    }

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun f(effect: Function0<*>, composerArg: Any) = (composerArg as Composer).recordSideEffect(effect as () -> Unit)

    @JvmStatic
    fun a(key1: Any?, key2: Any?, effect: (DisposableEffectScope) -> DisposableEffectResult, composerArg: Any) {
        val composer = composerArg as Composer
        composer.startReplaceableGroup(-1371986847)
        val changed = composer.changed(key1) or composer.changed(key2)
        if (changed || composer.rememberedValue() === Composer.Empty) {
            composer.updateRememberedValue(DisposableRunner(effect))
        }
        composer.endReplaceableGroup()
    }
}

/** Runs block while remembered; cancels it when forgotten. */
class EffectLauncher(context: CoroutineContext, private val block: suspend (M_2) -> Unit) : RememberObserver {
    private val scope = CoroutineScope(context)
    private var job: Job? = null

    override fun onRemembered() {
        job?.cancel()
        job = scope.launch { block(M_2.of(coroutineContext)) }
    }

    override fun onForgotten() { job?.cancel(); job = null }

    override fun onAbandoned() { job?.cancel(); job = null }
}

/** Runs effect when remembered and its result's dispose when forgotten. */
class DisposableRunner(private val effect: (DisposableEffectScope) -> DisposableEffectResult) : RememberObserver {
    private var result: DisposableEffectResult? = null

    override fun onRemembered() { result = effect(DisposableEffectScope()) }

    override fun onForgotten() { result?.dispose(); result = null }

    override fun onAbandoned() {}
}
