// Stand-ins for renamed Compose material ripple pieces under app.support2: the ripple's alpha
// metrics, the factory of ripple scenes, a scene (one press's ripple) and the ripple node host;
// drawing is not part of these stand-ins.
package app.support2

import app.interaction.UiEvent
import app.payment.ui.ScreenState
import app.store.LinkRequest

class Metrics(@JvmField val amount: Float)

/** Creates a ripple scene for a screen. */
fun interface SceneFactory {
    fun createScene(screen: ScreenState): SceneState
}

object SceneFactoryProvider {
    @JvmStatic
    fun create(config: Any?): SceneFactory = SceneFactory { SceneState() }
}

/** One press's ripple: shown from its press, then released. */
class SceneState {
    var press: UiEvent? = null
        private set
    var released = false
        private set

    fun show(
        press: UiEvent,
        anchor: Any?,
        size: Any?,
        radius: Any?,
        color: Long,
        alpha: Float,
        onInvalidate: Any?,
    ) {
        this.press = press
    }

    fun release() {
        released = true
    }
}

/** The ripple node: direct presses wait in [pendingEvents] until it is attached. */
class SheetHost(@JvmField val onRequest: Any?, @JvmField val enabled: Any?) {
    @JvmField var isAttached: Boolean = false
    @JvmField val pendingEvents: MutableList<UiEvent> = ArrayList()
    @JvmField var linkRequest: LinkRequest? = null

    fun handleDirect(event: UiEvent) {}
}
