// Hands the search client's API key on to the served Algolia APIKey (raw the key text).
package credentials

typealias ApiKey = com.algolia.search.model.APIKey
