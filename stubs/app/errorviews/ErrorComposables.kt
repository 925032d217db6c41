// Stands in for a renamed error panel composable (source, error, two actions and the display
// config); a renderer that draws nothing.
package app.errorviews

import androidx.compose.runtime.Composer

@Suppress("UNUSED_PARAMETER")
object ErrorComposables {
    @JvmStatic
    fun ErrorPanel(
        source: app.errors.ErrorSource, error: Throwable, enabled: Boolean, first: app.actions.ActionHandler,
        config: app.config.DisplayConfig, second: app.actions.ActionHandler, composer: Composer, changed: Int,
    ) {}
}
