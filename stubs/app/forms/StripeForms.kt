@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")
// Stands in for the payment sheet's form pieces as the app's form screen names them: the form's
// arguments, field values and the displayable payment method (the served classes); the form view
// model, handing on to the served one and holding its complete values as a state; the row button,
// payment method icon and form composables, handing on to the served ones.
package app.forms

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.stripe.android.uicore.elements.FormElement
import com.stripe.android.uicore.elements.IdentifierSpec
import com.stripe.android.uicore.image.StripeImageLoader
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

typealias FormArguments = com.stripe.android.paymentsheet.paymentdatacollection.FormArguments
typealias FormFieldValues = com.stripe.android.paymentsheet.forms.FormFieldValues
typealias DisplayablePaymentMethod = com.stripe.android.paymentsheet.verticalmode.DisplayablePaymentMethod
typealias FormViewModelFactory = FormViewModel.Factory

/** The form's view model: the served one, with its complete values (null until complete) as a state. */
class FormViewModel(formElements: List<FormElement>, formArguments: FormArguments) : ViewModel() {
    private val form = com.stripe.android.paymentsheet.forms.FormViewModel(formElements, formArguments)

    val elements: List<FormElement> get() = form.elements
    val hiddenIdentifiers: StateFlow<Set<IdentifierSpec>> get() = form.hiddenIdentifiers
    val lastTextFieldIdentifier: StateFlow<IdentifierSpec?> get() = form.lastTextFieldIdentifier
    val completeFormValues: StateFlow<FormFieldValues?> =
        form.completeFormValues.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    class Factory(private val formElements: List<FormElement>, private val formArguments: FormArguments) :
        ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = FormViewModel(formElements, formArguments) as T
    }
}

@Composable
fun RowButton(
    isEnabled: Boolean, isSelected: Boolean, iconContent: @Composable RowScope.() -> Unit, title: String,
    subtitle: String?, onClick: () -> Unit, modifier: Modifier,
) = com.stripe.android.paymentsheet.verticalmode.PaymentMethodRowButton(
    isEnabled = isEnabled, isSelected = isSelected, iconContent = iconContent, title = title,
    subtitle = subtitle, onClick = onClick, modifier = modifier,
)

@Composable
fun PaymentMethodIcon(iconRes: Int, iconUrl: String?, imageLoader: StripeImageLoader, iconRequiresTinting: Boolean, modifier: Modifier) =
    com.stripe.android.paymentsheet.ui.PaymentMethodIcon(iconRes, iconUrl, imageLoader, iconRequiresTinting, modifier)

@Composable
fun FormUI(
    hiddenIdentifiers: Set<IdentifierSpec>, enabled: Boolean, elements: List<FormElement>,
    lastTextFieldIdentifier: IdentifierSpec?, modifier: Modifier,
) = com.stripe.android.ui.core.FormUI(hiddenIdentifiers, enabled, elements, lastTextFieldIdentifier, modifier)
