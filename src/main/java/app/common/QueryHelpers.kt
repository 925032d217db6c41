package app.common

object QueryHelpers {
    /** A one-field document map: field set to value (an invitation known only by its game path, for example). */
    @JvmStatic
    fun fieldEquals(field: String, value: Any?): Map<String, Any?> = mapOf(field to value)
}
