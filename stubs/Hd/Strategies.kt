// Stand-ins for the obfuscated kotlinx.serialization strategies: the served ones.
package Hd

typealias a_2<T> = kotlinx.serialization.DeserializationStrategy<T>

typealias j_2<T> = kotlinx.serialization.SerializationStrategy<T>
