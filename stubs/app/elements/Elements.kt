// Stands in for the payment form library's elements in the simplified form the tree uses: each
// element has a controller whose current error the error slot shows, fields have an identifier
// and take the form's raw values, the checkbox, text input and choice controllers hold their
// state. Rendering stays with the callers.
package app.elements

import kotlinx.coroutines.flow.MutableStateFlow

/** A field error: a string resource with format arguments, or a message to show as is. */
class FieldError(
    val errorMessage: Int = 0,
    val formatArgs: Array<out Any?>? = null,
    val message: String? = null,
)

/** Anything that can report a current error. */
open class ErrorController {
    open var error: FieldError? = null
}

abstract class FormElement(open val controller: ErrorController = ErrorController())

open class FieldElement(override val controller: ErrorController = ErrorController()) : FormElement(controller)

open class InputElement(override val controller: ErrorController = ErrorController()) : FormElement(controller)

open class SectionElement(
    val fields: List<FormField> = emptyList(),
    override val controller: ErrorController = ErrorController(),
) : FormElement(controller)

open class RowElement(
    val fields: List<FormField> = emptyList(),
    override val controller: ErrorController = ErrorController(),
) : FormElement(controller)

/** The field identifiers the form code tests for. */
enum class FieldIdentifier { PLACES_FIELD, LINE1, LINE2, CITY, POSTAL_CODE, STATE, COUNTRY, NAME, PHONE }

/** A form field: its identifier and the form's raw values applied to it. */
interface FormField {
    fun identifier(): FieldIdentifier
    fun applyValues(values: Map<*, *>?)
}

/** A trailing icon: drawable, content description, tint flag and click action. */
class TrailingIcon(
    val idRes: Int,
    val contentDescription: Int?,
    val isTintable: Boolean,
    val onClick: Function0<*>?,
)

/** A text field configuration that can show a trailing icon. */
interface IconConfig {
    val trailingIcon: Any?
}

open class TextFieldController(val config: Any? = null) : ErrorController()

/** A text form field with its controller. */
abstract class TextFormField(val controller: TextFieldController?) : FormField

/** A check that fails when its box is left unchecked. */
interface RequiredCheck {
    val required: Boolean
}

open class CheckboxController(initial: Boolean = false) : ErrorController() {
    /** Set once the user has touched the box. */
    var touched: Boolean = false
    val checkedState = MutableStateFlow(initial)
}

open class InputController(initial: String = "") : ErrorController() {
    val text = MutableStateFlow(initial)

    open fun onTextChanged(value: String) {
        text.value = value
    }
}

/** One choice of a choice field. */
data class Choice(val id: String, val label: String)

open class ChoiceController(val choices: List<Choice> = emptyList()) : ErrorController() {
    val selected = MutableStateFlow<Choice?>(null)

    open fun select(choice: Choice) {
        selected.value = choice
    }
}
