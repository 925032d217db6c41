package app.effects

import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry

/**
 * What an effect undoes when it leaves the composition; kind picks it.
 * 8: the destination listener (second) is taken off the navigation controller (first).
 * 9: the observer (second) is taken off the lifecycle owner (first).
 * 11: every entry still shown (the list state first) finishes its transition on the navigator
 * (second).
 * The view form takes the global-layout listener off the view.
 */
class DisposeLambda(private val kind: Int, private val first: Any?, private val second: Any?) : DisposableEffectResult {
    constructor(view: View, listener: ViewTreeObserver.OnGlobalLayoutListener) : this(-1, view, listener)

    override fun dispose() {
        when (kind) {
            8 -> (first as m2.G_2).q.remove(second)
            9 -> (first as LifecycleOwner).lifecycle.removeObserver(second as LifecycleObserver)
            11 -> {
                val navigator = second as n2.i_2
                for (entry in (first as Y.c1_2<*>).value as List<*>) {
                    navigator.onTransitionComplete(entry as NavBackStackEntry)
                }
            }
            else -> (first as View).viewTreeObserver.removeOnGlobalLayoutListener(second as ViewTreeObserver.OnGlobalLayoutListener)
        }
    }
}
