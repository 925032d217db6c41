// Stands in for the payment form library's small UI pieces the tree calls: the dropdown menu
// (handed on to Material's DropdownMenu) and the field label (a renderer: it draws nothing here), a field's validator and validation state,
// clickable and optional actions, and the factory a component registrar asks for instances.
package components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.ui.Modifier
import di.DependencyContainer

@androidx.compose.runtime.Composable
fun AppDropdownMenu(
    expanded: Boolean,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    content: @androidx.compose.runtime.Composable ColumnScope.() -> Unit,
) = androidx.compose.material.DropdownMenu(expanded, onDismissRequest, modifier, content = content)

fun FieldLabel(text: String, modifier: Modifier = Modifier, enabled: Boolean = true) {}

/** A field's validation: complete, or with an error message. */
open class ValidationState(private val complete: Boolean, val errorMessage: Int? = null) {
    fun isComplete(): Boolean = complete
}

/** Validates a field's text. */
fun interface FieldValidator {
    fun getValidation(text: String): ValidationState?
}

/** An item with a click action. */
fun interface ClickableItem {
    fun onClick(): () -> Unit
}

/** An item with an action that may be absent. */
open class OptionalAction(val onAction: (() -> Unit)? = null)

/** Creates an instance from a dependency container. */
interface InstanceFactory {
    fun create(container: DependencyContainer?): Any?
}

/**
 * A generated component's slots: what it was built from and the providers it hands out (the
 * four-argument form keeps the factories given).
 */
class ComponentHolder() {
    var first: Any? = null
    var second: Any? = null
    var third: Any? = null
    var fourth: Any? = null

    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?) : this() {
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    /** An API repository for the application in [second], keyed through [first]. */
    fun apiRepository(): api.ApiRepository = api.ApiRepository(second as android.content.Context, first)
}
