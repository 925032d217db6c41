// Stands in for a renamed flow's screen and dialog composables; renderers that draw nothing.
package flows

import androidx.compose.runtime.Composer
import boxes.ScreenRouter
import flowstate.FlowState

@Suppress("UNUSED_PARAMETER")
object FlowScreens {
    @JvmStatic fun screen(state: FlowState, router: ScreenRouter, activity: androidx.activity.w_2, composer: Composer, changed: Int) {}
    @JvmStatic fun dialog(state: FlowState, router: ScreenRouter, onDismiss: Function0<*>, composer: Composer, changed: Int) {}
}
