// Stand-ins for the payment sheet's address form field kinds under app.form: whether a field shows
// and must be filled, and the condensed (autocomplete first) and expanded address types with their
// places key, autocomplete countries, phone field visibility and the way to the autocomplete screen.
package app.form

enum class FieldVisibility { HIDDEN, OPTIONAL, REQUIRED }

/** The condensed address: one line that opens the autocomplete screen. */
class FormField(
    @JvmField val autocompleteKey: String?,
    @JvmField val autocompleteCountries: Set<String>?,
    @JvmField val phoneVisibility: FieldVisibility,
    @JvmField val onNavigation: () -> Unit,
)

/** The expanded address: every line shown, autocomplete still reachable. */
class FormTextField(
    @JvmField val autocompleteKey: String?,
    @JvmField val autocompleteCountries: Set<String>?,
    @JvmField val phoneVisibility: FieldVisibility,
    @JvmField val onNavigation: () -> Unit,
)
