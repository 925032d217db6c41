package app.facet

/** Filters that must all match (joined with AND). */
class ConjunctionGroup(val filters: Set<Filter>) : FilterGroup() {
    override val size: Int
        get() = filters.size

    override fun iterator(): Iterator<Filter> = filters.iterator()

    override fun equals(other: Any?): Boolean = other is ConjunctionGroup && filters == other.filters

    override fun hashCode(): Int = filters.hashCode()

    override fun toString(): String = "ConjunctionGroup(filters=$filters)"
}
