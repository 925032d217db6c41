// Stand-in for the obfuscated Stripe address-autocomplete config: e = the Places API key,
// f = the country codes autocomplete supports.
package Rb

class c_2(private val apiKey: String?, private val countries: List<*>?) {
    fun e(): String? = apiKey

    fun f(): List<*>? = countries
}
