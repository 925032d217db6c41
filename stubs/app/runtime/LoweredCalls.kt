// Stands in for the compiler's calls into served composables: the tree is built without the
// Compose compiler, so a served @Composable is reached in its lowered form (its arguments, then
// the Composer and the $changed ints) by name.
package app.runtime

import java.lang.reflect.Method
import java.lang.reflect.Modifier as JModifier

object LoweredCalls {
    private val cache = HashMap<String, Method>()

    /** Calls the static lowered method [name] of [owner] with [args] (composer and flags included). */
    @JvmStatic
    fun call(owner: String, name: String, vararg args: Any?): Any? {
        val key = "$owner#$name/${args.size}"
        val method = synchronized(cache) {
            cache.getOrPut(key + args.joinToString(",") { it?.javaClass?.name ?: "null" }) {
                Class.forName(owner).methods.first {
                    it.name == name && it.parameterCount == args.size && JModifier.isStatic(it.modifiers) &&
                        it.parameterTypes.withIndex().all { (i, type) -> accepts(type, args[i]) }
                }
            }
        }
        return method.invoke(null, *args)
    }

    private fun accepts(type: Class<*>, arg: Any?): Boolean = when {
        arg == null -> !type.isPrimitive
        type.isPrimitive -> (java.lang.reflect.Array.get(java.lang.reflect.Array.newInstance(type, 1), 0))::class.javaObjectType == arg::class.javaObjectType
        else -> type.isInstance(arg)
    }
}
