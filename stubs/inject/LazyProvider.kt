// Stands in for the renamed Dagger factory types of the payment libraries' generated graph: a
// provider of an untyped value, and the provider of a fixed instance that graph code also reads
// directly.
package inject

import javax.inject.Provider

interface LazyProvider : Provider<Any?>

open class SetProvider(@JvmField val instance: Any?) : LazyProvider {
    override fun get(): Any? = instance
}
