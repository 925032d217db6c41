/*
 * Wraps a set of filters as a filter group, passing containment, emptiness, iteration and size
 * straight to that set. Equality and hash combine the set with a name that is always null.
 */
package app.facet

class Facet(val filters: Set<Filter>) : FilterGroup() {
    val filterSet: Set<Filter>
        get() = filters
    val name: String? = null

    override fun containsAll(elements: Collection<Filter>) = filters.containsAll(elements)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Facet) return false

        if (filterSet != other.filterSet) return false
        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        var result = filterSet.hashCode()
        // Uses the usual 31-multiplier mix, and a null name adds 0.
        result = 31 * result + (name?.hashCode() ?: 0)
        return result
    }

    override fun isEmpty() = filters.isEmpty()

    override fun iterator() = filters.iterator()

    override val size
        get() = filters.size

    override fun toString() = "Facet(filters=$filterSet, name=$name)"

}
