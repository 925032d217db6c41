// Stands in for the renamed Dagger factory type of the payment sheet's generated providers: a
// javax.inject Provider of an untyped value.
package providers

import javax.inject.Provider

interface ProviderSource : Provider<Any?>
