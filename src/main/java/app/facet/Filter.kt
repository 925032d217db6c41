package app.facet

/** A search filter (facet, tag or numeric) of the Algolia client. */
typealias Filter = com.algolia.search.model.filter.Filter
