// Stand-ins for providers of the payment SDK's generated graphs: each keeps its sources and get()
// resolves through the first that gives a binding (see di.resolve); the defaults provider gives
// the transaction defaults.
package providers

import dagger.internal.Provider
import di.resolve
import transaction.TransactionDefaults

class PairProviderFactory(@JvmField val first: Any?, @JvmField val second: Any?, @JvmField val kind: Int) : Provider<Any?> {
    override fun get(): Any? = resolve(first, second)
}

class TripleProviderFactory(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int,
) : Provider<Any?> {
    override fun get(): Any? = resolve(first, second, third)
}

class DefaultsFactory : Provider<Any?> {
    override fun get(): Any? = object : TransactionDefaults {}

    companion object {
        @JvmField val instance = DefaultsFactory()
    }
}

class LauncherComponentFactory(@JvmField val module: Any?, vararg sources: Any?) : Provider<Any?> {
    private val sources = sources

    override fun get(): Any? = resolve(*sources)
}
