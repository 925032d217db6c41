// Stand-in for the obfuscated kotlinx.serialization JsonContentPolymorphicSerializer; c picks the
// deserializer from the JSON element.
package Ld

import kotlin.reflect.KClass
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement

abstract class N_2<T : Any>(baseClass: KClass<T>) : JsonContentPolymorphicSerializer<T>(baseClass) {
    abstract fun c(element: JsonElement): KSerializer<out T>

    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<T> = c(element)
}
