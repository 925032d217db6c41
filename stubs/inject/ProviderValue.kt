// Stands in for Firebase components' renamed Provider: the served javax.inject.Provider.
package inject

typealias ProviderValue = javax.inject.Provider<Any?>
