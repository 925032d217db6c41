// Stands in for Firebase components' renamed LazySet: the providers of a set dependency, resolved
// into values on first use; providers that arrive before that wait in pendingProviders.
package components

import inject.ProviderValue

class ProviderSet(providers: Collection<ProviderValue>) {
    @Volatile var values: MutableSet<Any?>? = null
    val pendingProviders: MutableSet<ProviderValue> = LinkedHashSet(providers)
}
