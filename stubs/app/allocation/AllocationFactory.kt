// Stands in for a renamed Gson object constructor: kind 25 makes an empty EnumMap of the key type
// of source (a type), kind 24 allocates source (a class) without calling a constructor.
package app.allocation

import app.reflect.InstanceFactory
import com.google.gson.JsonIOException
import com.google.gson.internal.UnsafeAllocator
import java.lang.reflect.ParameterizedType
import java.util.EnumMap

class AllocationFactory(private val source: Any, private val kind: Int) : InstanceFactory {
    override fun createMap(): Any {
        if (kind == 25) {
            val key = (source as? ParameterizedType)?.actualTypeArguments?.get(0) as? Class<*>
                ?: throw JsonIOException("Invalid EnumMap type: $source")
            return EnumMap::class.java.getConstructor(Class::class.java).newInstance(key)
        }
        val type = source as Class<*>
        try {
            return UnsafeAllocator.INSTANCE.newInstance(type)
        } catch (e: Exception) {
            throw RuntimeException("Unable to create instance of $type. Registering an InstanceCreator or a TypeAdapter for this type may fix this problem.", e)
        }
    }
}
