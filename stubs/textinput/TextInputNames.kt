// Stands in for renamed Compose foundation text-input pieces under the textinput package: the
// handle mode (the same states as app.textfield.HandleState), and plain shapes of the cursor
// blink state, the input session, the input adapter, the field-state holder and the composition
// local provider scope as the lowered tree reads them.
package textinput

import android.view.View
import androidx.compose.runtime.Composer

typealias TextHandleMode = app.textfield.HandleState

/** A float state read through floatValue. */
interface FloatValueView {
    fun floatValue(): Float
}

/** A platform text-input session: the field value, IME options, callbacks and the field's state. */
class TextInputSession(@JvmField val view: View) {
    @JvmField var value: Any? = null
    @JvmField var imeOptions: Any? = null
    @JvmField var onEditCommand: Any? = null
    @JvmField var onImeAction: Any? = null
    @JvmField var coreState: Any? = null
    @JvmField var selectionManager: Any? = null
    @JvmField var viewConfiguration: Any? = null
}

/** The modifier node an input adapter serves: the field's core state and selection manager. */
interface InputNodeView {
    val coreState: Any?
    val selectionManager: Any?
}

interface TextInputAdapter {
    val inputNode: InputNodeView?
}

/** Holds the callback told of a new field value. */
interface FieldStateHolder {
    val valueChanged: (Any?) -> Any?
}

/** Holds the view whose input method manager is used. */
interface InputMethodManagerHolder {
    val view: Any?
}

/** Provides composition-local values around content (lowered form). */
interface ProviderScope {
    fun provide(values: Any?, content: Function1<*, *>, composer: Composer, changed: Int)
}
