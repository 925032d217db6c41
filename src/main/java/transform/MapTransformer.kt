package transform

object MapTransformer {
    /** The event parameters without the entries whose value is null. */
    fun transform(map: Map<String, Any?>): Map<String, Any?> = map.filterValues { it != null }
}
