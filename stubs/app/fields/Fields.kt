// Stands in for the payment library's address field kinds (each with the code it is sent under)
// and the address type whose autocomplete depends on the country and on places being available.
package app.fields

enum class FieldKind(val code: String) {
    Name("name"),
    Line1("line1"),
    Line2("line2"),
    City("city"),
    State("state"),
    PostalCode("postal_code"),
    Country("country"),
    Phone("phone"),
}

/** An address type that may offer places autocomplete; onNavigation opens it. */
open class PlacesAddressType(
    val autocompleteCountries: Set<String> = emptySet(),
    val onNavigation: () -> Unit = {},
) {
    /** Places autocomplete is offered only for a supported country when places are available. */
    fun supportsPlaces(country: String?, placesAvailable: Any?): Boolean =
        placesAvailable == true && country != null && country in autocompleteCountries
}
