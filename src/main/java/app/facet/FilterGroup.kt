package app.facet

/**
 * A set of search filters joined by one operator: a ConjunctionGroup joins them with AND, a Facet
 * with OR.
 */
sealed class FilterGroup : AbstractSet<Filter>()
