// Stand-in for a renamed lazy factory call: factory creates the value from argument.
package factories

class FactoryHolder(@JvmField val factory: Factory, @JvmField val argument: Any?) {
    fun interface Factory {
        fun create(argument: Any?): Any?
    }
}
