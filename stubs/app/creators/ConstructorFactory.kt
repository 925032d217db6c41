// Stands in for a renamed Gson object constructor: kind 23 makes an empty EnumSet of the element
// type of source (a type), kind 24 calls source (a no-argument constructor).
package app.creators

import app.reflect.InstanceFactory
import com.google.gson.JsonIOException
import java.lang.reflect.Constructor
import java.lang.reflect.ParameterizedType
import java.util.EnumSet

class ConstructorFactory(private val source: Any, private val kind: Int) : InstanceFactory {
    override fun createMap(): Any {
        if (kind == 23) {
            val element = (source as? ParameterizedType)?.actualTypeArguments?.get(0) as? Class<*>
                ?: throw JsonIOException("Invalid EnumSet type: $source")
            return EnumSet::class.java.getMethod("noneOf", Class::class.java).invoke(null, element)!!
        }
        val constructor = source as Constructor<*>
        try {
            return constructor.newInstance()
        } catch (e: java.lang.reflect.InvocationTargetException) {
            throw RuntimeException("Failed to invoke constructor '${constructor}' with no args", e.targetException)
        }
    }
}
