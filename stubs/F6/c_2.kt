// Stand-in for an obfuscated bound function reference of no arguments (arity, receiver, owner, name,
// JVM signature, flags, kind): invoking it calls the receiver's method of that name, or, for an
// extension function, the owner's static method with the receiver as its argument.
package F6

class c_2(
    @JvmField val arity: Int, @JvmField val receiver: Any?, @JvmField val owner: Class<*>, @JvmField val name: String,
    @JvmField val signature: String, @JvmField val flags: Int, @JvmField val kind: Int,
) : Function0<Unit> {
    override fun invoke() {
        val own = receiver?.javaClass?.methods?.firstOrNull { it.name == name && it.parameterCount == 0 }
        if (own != null) {
            own.invoke(receiver)
            return
        }
        val ext = owner.methods.firstOrNull { it.name == name && it.parameterCount == 1 }
            ?: throw UnsupportedOperationException("$name on ${owner.name}")
        val target = if (java.lang.reflect.Modifier.isStatic(ext.modifiers)) null else owner.getField("INSTANCE").get(null)
        ext.invoke(target, receiver)
    }
}
