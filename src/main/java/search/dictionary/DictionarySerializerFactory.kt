/*
 * Produces kotlinx.serialization serializers for the sealed Dictionary type and for each of its
 * three object subtypes, chosen by kind each time invoke runs, so every call builds a new
 * serializer. The companion holds one instance per kind. Kind 0 combines the three object
 * serializers into a sealed-class serializer.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package search.dictionary

import com.algolia.search.model.dictionary.Dictionary
import kotlin.jvm.internal.Lambda
import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * The int goes to Lambda as the function's arity; every companion instance passes 0, which matches
 * the no-argument invoke.
 */
class DictionarySerializerFactory(int: Int, val kind: Int) : Lambda<Any>(int), () -> Any {

    override fun invoke(): Any {
        return when(kind) {
            0 -> {
                // The subclass array and the serializer array must stay in the same order, because
                // the sealed serializer pairs them by position.
                val subclasses = arrayOf<KClass<out Dictionary<*>>>(
                    Dictionary.Plurals::class,
                    Dictionary.Stopwords::class,
                    Dictionary.Compounds::class
                )
                val serializers = arrayOf<KSerializer<out Dictionary<*>>>(
                    ObjectSerializer("com.algolia.search.model.dictionary.Dictionary.Plurals", Dictionary.Plurals),
                    ObjectSerializer("com.algolia.search.model.dictionary.Dictionary.Stopwords", Dictionary.Stopwords),
                    ObjectSerializer("com.algolia.search.model.dictionary.Dictionary.Compounds", Dictionary.Compounds)
                )
                SealedClassSerializer("com.algolia.search.model.dictionary.Dictionary", Dictionary::class, subclasses, serializers)
            }
            // Kind 3, and any value other than 0, 1 or 2, falls through to the Stopwords
            // serializer.
            1 -> ObjectSerializer("com.algolia.search.model.dictionary.Dictionary.Compounds", Dictionary.Compounds)
            2 -> ObjectSerializer("com.algolia.search.model.dictionary.Dictionary.Plurals", Dictionary.Plurals)
            else -> ObjectSerializer("com.algolia.search.model.dictionary.Dictionary.Stopwords", Dictionary.Stopwords)
        }
    }

    companion object {
        // Defines how [Dictionary] is serialized and deserialized.
        @JvmField
        val FIRST = DictionarySerializerFactory(0, 0)

        // Defines how [Dictionary.Compounds] is serialized and deserialized.
        @JvmField
        val SECOND = DictionarySerializerFactory(0, 1)

        // Defines how [Dictionary.Plurals] is serialized and deserialized.
        @JvmField
        val THIRD = DictionarySerializerFactory(0, 2)

        // Defines how [Dictionary.Stopwords] is serialized and deserialized.
        @JvmField
        val FOURTH = DictionarySerializerFactory(0, 3)
    }

}
