// Stand-in for an obfuscated kotlinx.serialization class-value cache: a computes the serializer of
// a class.
package O

import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer

class v_2(@JvmField val a: (KClass<*>) -> KSerializer<*>?)
