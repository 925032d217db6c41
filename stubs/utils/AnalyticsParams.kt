// Stands in for Financial Connections' analytics parameter helper: the parameters with a value, as
// strings.
package utils

fun toAnalyticsParams(params: Map<String, Any?>): Map<String, String> =
    params.filterValues { it != null }.mapValues { it.value.toString() }
