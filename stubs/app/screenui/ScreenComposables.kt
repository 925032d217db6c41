// Stands in for a renamed Financial Connections pane body composable: a renderer stand-in that
// draws nothing.
package app.screenui

import androidx.compose.runtime.Composer
import app.dordevik.flow.NetworkConfig
import app.events.EventCallback
import app.lambdas.ObservedType
import app.screens.ScreenPayload

object ScreenComposables {
    @JvmStatic
    fun screenBody(
        payload: ScreenPayload,
        observed: ObservedType,
        options: NetworkConfig,
        firstCallback: EventCallback,
        secondCallback: EventCallback,
        secondObserved: ObservedType,
        composer: Composer,
        changed: Int,
    ) {}
}
