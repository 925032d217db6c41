// Stands in for the payment sheet's screen state as the tree's collectors and lambdas read it (the
// served screens are internal): its customer state, validity, config flow, scene and layout
// values and its content, the CVC recollection section with its Link state, the screen update a
// primary button follows, and the selection names handed on to the selection stand-ins.
package app.payment.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

typealias PaymentSelection = selection.PaymentSelection
typealias CardPaymentSelection = selection.CardPaymentSelection

/** Handles a UI event of a screen within a scope. */
fun interface InteractionHandler {
    fun handle(event: Any?, scope: CoroutineScope)
}

open class ScreenState(
    /** The customer state the screen shows. */
    val state: Any? = null,
    /** Whether the screen's input is complete. */
    val isValid: Boolean = false,
    /** The screen's configuration flow. */
    val config: StateFlow<Any?> = MutableStateFlow(null),
    val factoryConfig: Any? = null,
    val layoutSize: Any? = null,
    val radius: Any? = null,
    val colorState: StateFlow<Any?> = MutableStateFlow(null),
    val metricsState: StateFlow<Any?> = MutableStateFlow(null),
    val layoutConfig: Any? = null,
    val anchor: Any? = null,
    val interactionHandler: InteractionHandler = InteractionHandler { _, _ -> },
    /** Draws the screen's content; the renderer is not part of this stand-in. */
    private val content: ((Modifier, Composer, Int) -> Unit)? = null,
) {
    /** Created on the first load and kept for later loads. */
    var sceneFactory: app.support2.SceneFactory? = null

    /** The shown scene, published after it is shown. */
    val sceneState = MutableStateFlow<Any?>(null)

    fun render(modifier: Modifier, composer: Composer, changed: Int) {
        content?.invoke(modifier, composer, changed)
    }
}

/** The screen that asks for a saved card's CVC again, under [cvcRecollectionState]. */
open class CvcRecollectionSection(val cvcRecollectionState: Any?) : ScreenState()

/** The CVC recollection state while paying with Link. */
object LinkState

/** An update of the primary button: its message (null when none) and whether it shows. */
class ScreenUpdate(val message: Message?, val isVisible: Boolean) {
    class Message(val text: Any?)
}
