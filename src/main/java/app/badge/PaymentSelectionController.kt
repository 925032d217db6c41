/*
 * Keeps the chosen payment method type and a combined FormState flow in step with incoming flows
 * and user actions. The first FormState is built by applying the providers and the factory to the
 * initial type, together with the current selection and processing values. The init block then
 * launches four StateCollector coroutines in scope. onAction sends UI actions to the callbacks or
 * changes the selected type.
 */
package app.badge

import app.callbacks.MethodReference
import app.lambdas2.DispatchLambda
import forms.ComposeLabel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import selection.PaymentSelection
import specs.ValueCallback
import state.LaunchLinkReference

class PaymentSelectionController(
    initiallySelectedPaymentMethodType: String,
    val selection: StateFlow<PaymentSelection?>,
    val processing: StateFlow<Boolean>,
    list: ArrayList<*>,
    val formProvider: (String) -> ComposeLabel,
    val listProvider: (String) -> List<*>,
    val resources: LaunchLinkReference,
    val onMethodSelected: (String) -> Unit,
    val onFieldChanged: MethodReference,
    val onSelectionChanged: (String) -> Unit,
    val formSpecFactory: DispatchLambda,
    val scope: Bd.f_2,
    val enabled: Boolean
) {
    val selectedTypeState =
        MutableStateFlow(initiallySelectedPaymentMethodType)

    /**
     * This is the same object as selectedTypeState, so a write through either one reaches every
     * collector of selectedType.
     */
    val selectedType: MutableStateFlow<String> = selectedTypeState

    val stateHolder =
        MutableStateFlow(
            FormState(
                selectedType.value,
                list,
                formProvider(selectedType.value),
                listProvider(selectedType.value),
                selection.value,
                processing.value,
                formSpecFactory(selectedType.value) as ValueCallback
            )
        )

    val state: MutableStateFlow<FormState> = stateHolder

    /**
     * This block runs only after both flows above exist, because Kotlin runs property initializers
     * and init blocks in declaration order.
     */
    init {
        scope.launch {
            selection.collect(StateCollector(this@PaymentSelectionController, 0))
        }

        scope.launch {
            selectedType.collect(StateCollector(this@PaymentSelectionController, 1))
        }

        // selection gets a second collector here; the second StateCollector argument, 0 to 3,
        // tells the four collectors apart.
        scope.launch {
            selection.collect(StateCollector(this@PaymentSelectionController, 2))
        }

        scope.launch {
            processing.collect(StateCollector(this@PaymentSelectionController, 3))
        }
    }

    fun onAction(action: AnalyticsConfig?) {
        when (action) {
            is AtomicCounter -> onMethodSelected(action.payload)
            is AnalyticsEvent -> onFieldChanged(
                action.name,
                action.params
            )
            is UnsetMarker -> {
                val current = selectedType.value
                val requested = action.value
                // A repeated request does nothing: when current equals requested, neither the flow
                // nor onSelectionChanged is touched.
                if (current != requested) {
                    selectedTypeState.value = requested
                    onSelectionChanged(requested)
                }
            }
            else -> {}
        }
    }
}
