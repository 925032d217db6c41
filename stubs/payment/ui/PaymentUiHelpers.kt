// Stands in for the renamed Stripe helpers of analytics maps and JSON strings.
package payment.ui

import org.json.JSONObject

object PaymentUiHelpers {
    /** The entries with a value, each value as a string. */
    @JvmStatic
    fun toMapBuilder(map: Map<String, Any?>): Map<String, String> =
        map.filterValues { it != null }.mapValues { it.value.toString() }

    /** The string at key, or null when json is null or the value is absent, empty or the text "null". */
    @JvmStatic
    fun optNonEmptyString(key: String, json: JSONObject?): String? {
        val value = json?.optString(key) ?: return null
        return if (value.isEmpty() || value == "null") null else value
    }
}
