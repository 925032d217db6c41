// Stands in for the R8-merged function-reference classes (Kotlin bound references such as
// viewModel::onSaveAccount, merged into one class per arity whose kind picks the target): invoking
// one calls the named method of the owner class, on the bound receiver, or, for a top-level
// extension (a static method), with the bound receiver as first argument.
package app.lambdas

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier
import kotlin.jvm.internal.FunctionReferenceImpl

open class BoundMethodReference(
    arity: Int,
    receiver: Any?,
    private val ownerClass: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val kind: Int,
) : FunctionReferenceImpl(arity, receiver, ownerClass, name, signature, flags),
    Function0<Any?>, Function1<Any?, Any?>, Function2<Any?, Any?, Any?> {

    override fun invoke(): Any? = callTarget()

    override fun invoke(p1: Any?): Any? = callTarget(p1)

    override fun invoke(p1: Any?, p2: Any?): Any? = callTarget(p1, p2)

    private fun callTarget(vararg args: Any?): Any? {
        for (method in ownerClass.declaredMethods) {
            if (method.name != name) continue
            val static = Modifier.isStatic(method.modifiers)
            if (method.parameterCount != args.size + (if (static) 1 else 0)) continue
            method.isAccessible = true
            try {
                return if (static) method.invoke(null, boundReceiver, *args) else method.invoke(boundReceiver, *args)
            } catch (e: InvocationTargetException) {
                throw e.targetException
            }
        }
        throw NoSuchMethodException(ownerClass.name + "." + name)
    }
}
