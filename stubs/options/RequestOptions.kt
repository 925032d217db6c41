// Hands the search client's per-request options on to the served Algolia RequestOptions.
package options

typealias RequestOptions = com.algolia.search.transport.RequestOptions
