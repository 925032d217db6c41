// Stands in for the renamed text-field callback lambda; kind 19 is the places field's trailing
// icon click, which opens the address type's autocomplete.
package app.textfield

import app.fields.PlacesAddressType

class TextFieldLambda(val owner: Any?, val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 19) (owner as PlacesAddressType).onNavigation()
    }
}
