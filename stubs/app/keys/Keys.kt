// Stand-in for the address form's field identifiers as its listener looks entries up: the heading
// (name), the six detail lines in the address's field order (city, country, line 1, line 2,
// postal code, state) and the note (phone).
package app.keys

object Keys {
    const val HEADING = "billing_details[name]"
    const val FIRST_DETAIL = "billing_details[address][city]"
    const val SECOND_DETAIL = "billing_details[address][country]"
    const val THIRD_DETAIL = "billing_details[address][line1]"
    const val FOURTH_DETAIL = "billing_details[address][line2]"
    const val FIFTH_DETAIL = "billing_details[address][postal_code]"
    const val SIXTH_DETAIL = "billing_details[address][state]"
    const val NOTE = "billing_details[phone]"
}
