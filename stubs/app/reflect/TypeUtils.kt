// Stands in for renamed Gson reflection type helpers: raw type and canonical form are handed on to
// Gson's; validate takes the reflection-access filters, where an absent or empty list allows all.
package app.reflect

import com.google.gson.internal.`$Gson$Types`
import java.lang.reflect.Type

object TypeUtils {
    @JvmStatic fun rawTypeOf(type: Type): Class<*> = `$Gson$Types`.getRawType(type)

    @JvmStatic fun canonicalize(type: Type): Type = `$Gson$Types`.canonicalize(type)

    @JvmStatic fun validate(filters: List<*>?) {
        filters?.forEach { requireNotNull(it) }
    }
}
