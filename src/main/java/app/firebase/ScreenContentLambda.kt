/*
 * Renders one of two WarmConfig panels, chosen by state, passing the stored screenState, isMirror
 * and three callbacks along with the invocation's Composer. Both branches set bit 0 of flags
 * before handing it to RuntimeHelpers.changedFlags.
 */
package app.firebase

import androidx.compose.runtime.Composer
import app.callbacks.UiState
import app.runtime.RuntimeHelpers
import app.screens.WarmConfig
import kotlin.jvm.internal.Lambda

class ScreenContentLambda(
    @JvmField val screenState: UiState,
    @JvmField val isMirror: Boolean,
    @JvmField val x: Function<*>,
    @JvmField val y: Function0<*>,
    @JvmField val modifier: Function<*>,
    @JvmField val flags: Int,
    @JvmField val state: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (state) {
            0 -> {
                val composer = p1 as Composer
                val changed = RuntimeHelpers.changedFlags(flags or 1)
                WarmConfig.PrimaryPanel(
                    changed,
                    screenState,
                    composer,
                    x as Function0<Unit>,
                    y as Function0<Unit>,
                    modifier as Function1<Any?, Unit>,
                    isMirror,
                )
                return Unit
            }
            else -> {
                val composer = p1 as Composer
                val changed = RuntimeHelpers.changedFlags(flags or 1)
                // The same fields are cast differently here: y and modifier become no-argument
                // functions and x the one-argument one, so x and modifier swap roles compared with
                // the state 0 branch.
                WarmConfig.SecondaryPanel(
                    changed,
                    screenState,
                    composer,
                    y as Function0<Unit>,
                    modifier as Function0<Unit>,
                    x as Function1<Any?, Unit>,
                    isMirror,
                )
                return Unit
            }
        }
    }
}
