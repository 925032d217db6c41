// Stands in for the payment sheet's renamed form state: whether the form is enabled (as the screen
// filter reads it) and, as the add-payment-method controller keeps it, the selected method type,
// the supported methods, the type's form arguments and elements, the current selection, whether a
// payment is processing (the form is enabled while none is) and the type's bank-account arguments;
// the top bar reads whether it is in test mode.
package app.badge

import forms.ComposeLabel
import selection.PaymentSelection
import specs.ValueCallback

class FormState(
    val isEnabled: Boolean,
    val selectedType: String? = null,
    val methods: List<*> = emptyList<Any?>(),
    val arguments: ComposeLabel? = null,
    val elements: List<*> = emptyList<Any?>(),
    val selection: PaymentSelection? = null,
    val processing: Boolean = false,
    val bankArguments: ValueCallback? = null,
    val testMode: Boolean = false,
) {
    constructor(
        selectedType: String,
        methods: List<*>,
        arguments: ComposeLabel,
        elements: List<*>,
        selection: PaymentSelection?,
        processing: Boolean,
        bankArguments: ValueCallback,
    ) : this(!processing, selectedType, methods, arguments, elements, selection, processing, bankArguments)

    fun copy(
        selectedType: String? = this.selectedType,
        arguments: ComposeLabel? = this.arguments,
        elements: List<*> = this.elements,
        selection: PaymentSelection? = this.selection,
        processing: Boolean = this.processing,
        bankArguments: ValueCallback? = this.bankArguments,
    ): FormState = FormState(!processing, selectedType, methods, arguments, elements, selection, processing, bankArguments)
}
