package helpers

object StringFormatter {
    /** A one-entry map of [key] to [value]; a null value is kept. */
    fun mapOfEntry(key: String, value: Any?): Map<String, Any?> = mapOf(key to value)
}
