// Stand-in for the obfuscated kotlinx.serialization JsonTransformingSerializer.
package Md

typealias y_2<T> = kotlinx.serialization.json.JsonTransformingSerializer<T>
