// Stand-in for obfuscated kotlinx.serialization polymorphic helpers: l throws the served
// "subtype not registered" SerializationException for a class name and base class.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package Ld

import kotlin.reflect.KClass
import kotlinx.serialization.internal.throwSubtypeNotRegistered

object e0_2 {
    @JvmStatic fun l(className: String?, baseClass: KClass<*>): Nothing = throwSubtypeNotRegistered(className, baseClass)
}
