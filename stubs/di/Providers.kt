// Stand-ins for renamed dependency-injection providers of the payment SDK's generated graphs.
// Each keeps the modules and providers it was built from; get() resolves the binding through its
// first source that can give one (a provider's get, a function's result), since the generated
// graph's per-id switch is not available. ConfigProvider gives a configuration, GraphComponent
// holds a graph's root, DependencyContainer is what a component is created from, FactoryCallback
// is a factory's callback (factory, kind).
package di

import dagger.internal.Provider

/** The binding of the first source that provides one. */
internal fun resolve(vararg sources: Any?): Any? {
    for (source in sources) {
        when (source) {
            is Provider<*> -> return source.get()
            is javax.inject.Provider<*> -> return source.get()
            is Function0<*> -> return source.invoke()
        }
    }
    throw IllegalStateException("No binding available")
}

class SwitchingFactory(@JvmField val module: Any?, @JvmField val id: Any?) : Provider<Any?> {
    override fun get(): Any? = resolve(module, id)
}

class BoundFactory(@JvmField val module: Any?, @JvmField val dependency: Any?, @JvmField val id: Int) : Provider<Any?> {
    constructor(dependency: Any?, id: Int) : this(null, dependency, id)

    override fun get(): Any? = resolve(dependency, module)
}

class DependentFactory(@JvmField val dependency: Any?, @JvmField val id: Int) : Provider<Any?> {
    override fun get(): Any? = resolve(dependency)
}

class SimpleFactory(@JvmField val module: Any?, @JvmField val id: Int) : Provider<Any?> {
    constructor(id: Int) : this(null, id)

    override fun get(): Any? = resolve(module)
}

class AnalyticsRequestExecutorFactory(@JvmField val logger: Any?, @JvmField val workContext: Any?, @JvmField val kind: Int) :
    Provider<Any?> {
    override fun get(): Any? = resolve(logger, workContext)
}

class CompositeFactory(
    @JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?,
    @JvmField val fourth: Any?, @JvmField val fifth: Any?, @JvmField val sixth: Any?,
) : Provider<Any?> {
    override fun get(): Any? = resolve(first, second, third, fourth, fifth, sixth)
}

class TripleFactory(@JvmField val module: Any?, @JvmField val context: Any?, @JvmField val logger: Any?) : Provider<Any?> {
    override fun get(): Any? = resolve(module, context, logger)
}

class FactoryCallback(@JvmField val factory: Any?, @JvmField val kind: Int)

fun interface ConfigProvider {
    fun get(): Any?
}

open class GraphComponent(@JvmField val root: Root) {
    /** The graph's root: its providers and configuration. */
    class Root(
        @JvmField val repositoryProvider: javax.inject.Provider<*>,
        @JvmField val loggerProvider: javax.inject.Provider<*>,
        @JvmField val keyProvider: javax.inject.Provider<*>,
        @JvmField val configuration: Any?,
    )
}

interface DependencyContainer
