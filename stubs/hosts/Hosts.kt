// Hands the search client's hosts and call types on to the served Algolia classes.
package hosts

typealias RetryableHost = com.algolia.search.configuration.RetryableHost

typealias CallType = com.algolia.search.configuration.CallType
