package app.badge

import kotlinx.coroutines.flow.FlowCollector
import selection.PaymentSelection
import specs.ValueCallback

/**
 * Keeps the controller's state in step with one of its flows: kinds 0 and 2 take a new selection,
 * 1 a newly selected method type (with that type's form arguments, elements and bank-account
 * arguments), any other kind whether a payment is processing.
 */
class StateCollector(private val controller: PaymentSelectionController, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val state = controller.stateHolder.value
        controller.stateHolder.value = when (kind) {
            0, 2 -> state.copy(selection = value as PaymentSelection?)
            1 -> {
                val type = value as String
                state.copy(
                    selectedType = type,
                    arguments = controller.formProvider(type),
                    elements = controller.listProvider(type),
                    bankArguments = controller.formSpecFactory(type) as ValueCallback,
                )
            }
            else -> state.copy(processing = value as Boolean)
        }
    }
}
