// Stand-in for obfuscated kotlinx.serialization JSON element helpers: j = as JsonObject,
// k = as JsonPrimitive (its b() is the content), a = a number as JsonPrimitive.
package Md

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

object j_2 {
    @JvmStatic fun j(element: JsonElement): JsonObject = element.jsonObject

    @JvmStatic fun k(element: JsonElement): Primitive = Primitive(element.jsonPrimitive)

    @JvmStatic fun a(number: Number?): JsonPrimitive = JsonPrimitive(number)

    /** A JSON primitive whose b() is its content. */
    class Primitive(@JvmField val value: JsonPrimitive) {
        fun b(): String = value.content
    }
}
