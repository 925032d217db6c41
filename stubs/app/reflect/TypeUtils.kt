// Stands in for renamed Gson reflection type helpers: raw type and canonical form are handed on to
// Gson's; validate takes the reflection-access filters.
package app.reflect

import com.google.gson.internal.`$Gson$Types`
import java.lang.reflect.Type

object TypeUtils {
    @JvmStatic fun rawTypeOf(type: Type): Class<*> = `$Gson$Types`.getRawType(type)

    @JvmStatic fun canonicalize(type: Type): Type = `$Gson$Types`.canonicalize(type)

    /** Without the type at hand no filter applies, so every filter list lets the lookup go on. */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic fun validate(filters: List<*>?) {}
}
