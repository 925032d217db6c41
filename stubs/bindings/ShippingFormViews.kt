// Stands in for the view binding of the shipping-address widget's layout: the widget and its
// country field, seven text fields and seven input layouts, in the order the binding takes them.
package bindings

import com.google.android.material.textfield.TextInputLayout
import com.stripe.android.view.CountryTextInputLayout
import com.stripe.android.view.ShippingInfoWidget
import com.stripe.android.view.StripeEditText

class ShippingFormViews(
    @JvmField val root: ShippingInfoWidget,
    @JvmField val countryLayout: CountryTextInputLayout,
    @JvmField val addressLine1: StripeEditText,
    @JvmField val addressLine2: StripeEditText,
    @JvmField val city: StripeEditText,
    @JvmField val name: StripeEditText,
    @JvmField val phone: StripeEditText,
    @JvmField val postalCode: StripeEditText,
    @JvmField val state: StripeEditText,
    @JvmField val addressLine1Layout: TextInputLayout,
    @JvmField val addressLine2Layout: TextInputLayout,
    @JvmField val cityLayout: TextInputLayout,
    @JvmField val nameLayout: TextInputLayout,
    @JvmField val phoneLayout: TextInputLayout,
    @JvmField val postalCodeLayout: TextInputLayout,
    @JvmField val stateLayout: TextInputLayout,
)
