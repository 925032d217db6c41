// Stands in for a provider of the payment SDK's generated graphs over three sources (kind picks
// the binding): the same provider as providers.TripleProviderFactory.
package factories

typealias ArgumentFactory = providers.TripleProviderFactory
