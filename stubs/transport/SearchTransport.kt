// Hands the search client's transport settings and compression on to the served Algolia client
// configuration (the same two aliases as the Stripe/Compose renames helper's transport/Transport.kt;
// keep one).
package transport

typealias TransportSettings = com.algolia.search.configuration.Configuration

typealias Compression = com.algolia.search.configuration.Compression
