// Stands in for the payment form library's form pieces the tree's form lambdas and view-model
// factory name: the form and its sections, the field a text field shows, the handler of a field
// change, field state, callbacks and options, the form's args and view model. The field renderer
// draws nothing (no renderer is rebuilt).
package form

import android.app.Application
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/** A form: its sections in order. */
open class Form(val sections: List<Section> = emptyList())

/** A section of a form: its fields in order. */
open class Section(val fields: List<Field> = emptyList())

/** A form field: its identifier and current value. */
open class Field(val identifier: String, var value: String = "")

/** Receives a field's new value. */
fun interface ChangeHandler {
    fun onChange(field: Field, value: String)
}

/** The state of a field: its value and whether it is complete. */
open class FieldState(val value: String = "", val isComplete: Boolean = false)

/** The callbacks of a field (icon press, ...). */
open class FieldCallbacks(val onIconPress: () -> Unit = {})

/** The options a field offers. */
open class FieldOptions(val options: List<String> = emptyList(), val onTap: (String) -> Unit = {})

object FieldViews {
    fun fieldView(
        field: Field,
        enabled: Boolean,
        imeAction: Int,
        modifier: Modifier,
        onChange: Function1<*, *>,
        nextFocusDirection: Int,
        previousFocusDirection: Int,
        focusRequester: Any?,
        composer: Composer?,
        changed: Int,
        default: Int,
    ) {}
}

/** The state of a whole form. */
open class FormState(val fields: List<FieldState> = emptyList())

/** The form's arguments: the payment method code and the merchant it is shown for. */
open class FormArgs(val paymentMethodCode: String, val merchantName: String)

/** The form's view model. */
class FormViewModel(
    val args: FormArgs,
    val application: Application,
    val componentFactory: Any?,
    val savedStateHandle: SavedStateHandle?,
) : ViewModel()
