// The reflection type helpers TypeToken calls, handed on to Gson's own (canonicalize, getRawType,
// equals, typeToString).
package types

import com.google.gson.internal.`$Gson$Types`
import java.lang.reflect.Type

object TypeUtils {
    @JvmStatic fun canonicalize(type: Type): Type = `$Gson$Types`.canonicalize(type)

    @JvmStatic fun getRawType(type: Type): Class<*> = `$Gson$Types`.getRawType(type)

    @JvmStatic fun areEqual(a: Type?, b: Type?): Boolean = `$Gson$Types`.equals(a, b)

    @JvmStatic fun typeName(type: Type): String = `$Gson$Types`.typeToString(type)
}
