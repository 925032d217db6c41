// Stand-ins for the payment sheet's address form spec under app.spec: the address section (its api
// path, allowed countries, shown fields, country and label flags, and its address type) and the
// list of specs a form is laid out from.
package app.spec

class FormSpec(
    @JvmField val apiPath: String = "billing_details[address]",
    /** Empty means every country. */
    @JvmField val allowedCountries: Set<String> = emptySet(),
    @JvmField val displayFields: Set<Any?> = emptySet(),
    @JvmField val hideCountry: Boolean = false,
    @JvmField val type: Any? = null,
    @JvmField val hideLabel: Boolean = false,
)

class FormList(@JvmField val items: List<FormSpec>)
