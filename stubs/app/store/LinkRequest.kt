// Stands in for a renamed Compose material piece under app.store: the state layer a ripple node
// draws over its content while hovered, focused or dragged; drawing is not part of this stand-in.
package app.store

import app.interaction.UiEvent
import kotlinx.coroutines.CoroutineScope

class LinkRequest(@JvmField val onRequest: Any?, @JvmField val enabled: Any?) {
    /** The interaction now shown, null when none. */
    var current: UiEvent? = null
        private set

    fun handle(event: UiEvent, scope: CoroutineScope) {
        current = event
    }
}
