// Stand-in for the obfuscated kotlinx.serialization AbstractPolymorphicSerializer: a/b look up
// the subtype's serializer for a class name / a value (here through the served serializers
// module of the decoder / encoder), c is the base class.
package Ld

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Encoder
import kotlin.reflect.KClass

abstract class b_2<T : Any>(private val baseClass: KClass<T>) {
    open fun a(decoder: CompositeDecoder, className: String?): DeserializationStrategy<T>? =
        decoder.serializersModule.getPolymorphic(baseClass, className)

    open fun b(encoder: Encoder, value: T): SerializationStrategy<T>? = encoder.serializersModule.getPolymorphic(baseClass, value)

    fun c(): KClass<T> = baseClass
}
