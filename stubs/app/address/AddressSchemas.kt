// Hands the address-form schema names on to the served ui-core address schema classes (a field of
// a country's schema, its type, its label schema and name type), and stands in for what the served
// library keeps internal: the registry's per-country formats, a schema built from fields and the
// sheet's event reporter.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.address

import com.stripe.android.uicore.address.AddressSchemaRegistry
import com.stripe.android.uicore.address.CountryAddressSchema
import com.stripe.android.uicore.address.FieldSchema
import com.stripe.android.uicore.address.NameType

/** One field of a country's address schema: type, required flag, label schema. */
typealias AddressField = CountryAddressSchema

typealias FieldType = com.stripe.android.uicore.address.FieldType

/** The kind of name a field's label uses (city, post town, ...). */
typealias LocalityLabel = NameType

/** Reports the address sheet's show and completion events (the served reporter is internal). */
interface AddressLauncherEventReporter {
    fun onShow(country: String)
    fun onCompleted(country: String, autocompleteResultSelected: Boolean, editDistance: Int?)
}

/** The label schema of a field: numeric flag and name type, no examples. */
fun LabelSpec(isNumeric: Boolean, nameType: NameType): FieldSchema =
    FieldSchema(isNumeric, arrayListOf(), nameType)

/** A country's address format: its fields in order. */
fun interface AddressFormat {
    fun fields(): List<CountryAddressSchema>
}

/** The served registry's formats by country code. */
object AddressFormats {
    val formats: Map<String, AddressFormat> by lazy {
        AddressSchemaRegistry.all.mapValues { (_, definition) -> AddressFormat { definition.schemaElements() } }
    }
}

/** A country's address schema: its code and fields. */
class AddressSchema(val countryCode: String, private val fields: List<CountryAddressSchema>) : AddressFormat {
    override fun fields(): List<CountryAddressSchema> = fields
}

/** Builds a country's schema from its fields. */
object AddressSchemaFactory {
    fun create(countryCode: String, fields: List<CountryAddressSchema>): AddressSchema = AddressSchema(countryCode, fields)
}
