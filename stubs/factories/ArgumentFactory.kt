// Stands in for a provider of the payment SDK's generated graphs over three sources (kind picks
// the binding); get() resolves through the first that gives one.
package factories

import dagger.internal.Provider
import di.resolve

class ArgumentFactory(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int,
) : Provider<Any?> {
    override fun get(): Any? = resolve(first, second, third)
}
