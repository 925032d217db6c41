// Stands in for a renamed dependency provider: the served javax.inject.Provider (as ProviderValue).
package inject

typealias DependencyProvider = ProviderValue
