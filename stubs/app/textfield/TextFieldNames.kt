// Stands in for renamed Compose foundation text-field internals under app.textfield, as the
// lowered tree reads them: the field state with its input session, the edit-command handler that
// applies commands through the processor and reports the new value, the handle kinds and states,
// the scroller offset and the disposer of an input session.
package app.textfield

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import kotlin.jvm.internal.Ref

/** Which handle a selection shows. */
enum class HandleKind { Cursor, SelectionStart, SelectionEnd }

/** Which handles a text field currently shows. */
enum class HandleState { None, Selection, Cursor }

/** A text field as key handling reads it: the handles it shows. */
interface FieldState {
    val keyboardController: Any?
    fun handleState(): HandleState
}

/** Applies edit commands to the current value and returns the new value. */
fun interface EditProcessor {
    fun apply(commands: List<*>): Any?
}

/** The core state of a focused text field. */
interface TextFieldState {
    val processor: EditProcessor
    val callbacks: (Any?) -> Unit
    val onImeAction: (Any?) -> Unit
    var inputSession: Any?
    fun hasFocus(): Boolean
}

/**
 * Takes the edit commands the input method sends: the processor applies them and the callbacks
 * get the new value. Commands arriving after the session was cleared are still applied.
 */
class EditCommandHandler(
    @JvmField val processor: EditProcessor,
    @JvmField val callbacks: (Any?) -> Unit,
    @JvmField val sessionRef: Ref.ObjectRef<*>,
) : (List<*>) -> Unit {
    override fun invoke(commands: List<*>) {
        callbacks(processor.apply(commands))
    }
}

/** What an input-session effect leaves behind when it is disposed. */
class InputSessionDisposer : DisposableEffectResult {
    override fun dispose() {}
}

/** A scroller's offset and the largest offset it may reach. */
interface ScrollOffsetState {
    val offset: MutableFloatState
    val maxOffset: State<Float>
}

/** The feed items of a lazy list (kind 1 notifications, 2 the main feed); content not rebuilt. */
class FeedItemsLambda(
    @JvmField val modifier: Any?,
    @JvmField val feedState: Any?,
    @JvmField val loadState: Any?,
    @JvmField val stateValue: Any?,
    @JvmField val kind: Int,
)
