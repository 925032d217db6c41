// Stands in for renamed Compose ui input pieces under the input package: key and pointer events
// and the offset mapping (handed on to Compose), key-event types and key comparison in their
// packed forms, and text values with packed selections (start high 32 bits, end low).
package input

import android.view.KeyEvent
import androidx.compose.ui.text.AnnotatedString

typealias InputKeyEvent = androidx.compose.ui.input.key.KeyEvent
typealias PointerEvent = androidx.compose.ui.input.pointer.PointerEvent
typealias OffsetMapping = androidx.compose.ui.text.input.OffsetMapping

object KeyEvents {
    /** Compose's key-event type: 2 key down, 1 key up, 0 unknown. */
    @JvmStatic
    fun typeOf(event: KeyEvent): Int = when (event.action) {
        KeyEvent.ACTION_DOWN -> 2
        KeyEvent.ACTION_UP -> 1
        else -> 0
    }
}

object Keys {
    /** Two packed keys are the same key. */
    @JvmStatic
    fun same(a: Long, b: Long): Boolean = a == b
}

/** Maps a transformed offset back to the original text. */
interface OffsetTranslator {
    fun toOriginal(offset: Int): Int
}

/** A field's text, packed selection and optional composition range. */
class FieldValue(@JvmField val text: FieldText, @JvmField val selection: Long, @JvmField val composition: Long?)

/** A field's text content. */
class FieldText(@JvmField val content: String)

/** A text-field value: annotated text and packed selection. */
class TextFieldValue(@JvmField val annotatedString: AnnotatedString, @JvmField val selection: Long)

/** The density a modal bottom sheet's state is built with. */
typealias ActionHandler = androidx.compose.ui.unit.Density
