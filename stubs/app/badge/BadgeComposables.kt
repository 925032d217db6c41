// Stand-ins for a renamed prompt composable (a renderer that draws nothing) and the icon it shows.
package app.badge

import androidx.compose.runtime.Composer

interface ComposeIcon

@Suppress("UNUSED_PARAMETER")
object BadgeComposables {
    @JvmStatic
    fun BadgePrompt(
        visible: Boolean, icon: ComposeIcon, state: Any?, onDismiss: Function0<*>, firstText: String, secondText: String,
        composer: Composer, changed: Int,
    ) {}
}
