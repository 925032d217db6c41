// Stands in for renamed payment sheet pieces: the sheet host with its saved state (set takes the
// value first, then the key), and a bound method reference (arity, receiver, owner class, name,
// signature, flags, kind) that calls the receiver's one-argument method of that name.
package sheets

interface SavedStateView {
    fun set(value: Any?, key: String)
}

interface Host {
    val savedStateHandle: SavedStateView
}

class CollectorFunction(
    @JvmField val arity: Int,
    @JvmField val receiver: Any?,
    @JvmField val owner: Class<*>,
    @JvmField val name: String,
    @JvmField val signature: String,
    @JvmField val flags: Int,
    @JvmField val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(argument: Any?) {
        val method = owner.declaredMethods.first { it.name == name && it.parameterCount == 1 }
        method.isAccessible = true
        method.invoke(receiver, argument)
    }
}
