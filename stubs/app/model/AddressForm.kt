@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
// Stand-ins for the payment sheet's address screen under app.model: the collected address (the
// served address details), its form values, the phone field configuration (the served enum), the
// form state (specs and field arguments), the platform and the screen's view model with its
// launch configuration.
package app.model

import androidx.lifecycle.ViewModel
import app.layout.LayoutConfig
import app.spec.FormList
import com.stripe.android.paymentsheet.PaymentSheet
import com.stripe.android.paymentsheet.addresselement.toIdentifierMap
import kotlinx.coroutines.flow.MutableStateFlow

typealias AddressSuggestion = com.stripe.android.paymentsheet.addresselement.AddressDetails
typealias FieldConfiguration =
    com.stripe.android.paymentsheet.addresselement.AddressLauncher.AdditionalFieldsConfiguration.FieldConfiguration

object ContentLayout {
    /** The form's initial values from the address, filled in from billing details where given. */
    @JvmStatic
    fun toInitialValues(address: AddressSuggestion, billing: PaymentSheet.BillingDetails?): Map<*, String?> =
        address.toIdentifierMap(billing)
}

class FormState(@JvmField val formList: FormList?, @JvmField val fields: LayoutConfig)

enum class Platform { DEFAULT }

/** The address input screen: its arguments, its form state and the way to autocomplete. */
class Point(
    @JvmField val args: Args,
    private val onAutocomplete: () -> Unit,
) : ViewModel() {
    @JvmField val formState = MutableStateFlow<FormState?>(null)

    fun navigateToAutocompleteScreen() = onAutocomplete()

    class Args(@JvmField val config: Config?)

    class Config(
        @JvmField val allowedCountries: Set<String>,
        @JvmField val additionalFields: AdditionalFields?,
        @JvmField val autocompleteKey: String?,
        @JvmField val autocompleteCountries: Set<String>?,
    )

    class AdditionalFields(@JvmField val configuration: FieldConfiguration)
}
