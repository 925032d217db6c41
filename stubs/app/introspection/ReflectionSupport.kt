// Stands in for the renamed Gson reflection helper that names a constructor in messages.
package app.introspection

import com.google.gson.internal.reflect.ReflectionHelper
import java.lang.reflect.Constructor

object ReflectionSupport {
    @JvmStatic fun describe(constructor: Constructor<*>): String = ReflectionHelper.constructorToString(constructor)
}
