// Stand-in for the obfuscated kotlinx.serialization JsonObjectBuilder: b puts an element under a
// key (giving the one it replaced); content is what has been put.
package Md

import kotlinx.serialization.json.JsonElement

class u_2 {
    @JvmField val content: MutableMap<String, JsonElement> = LinkedHashMap()

    fun b(key: String, element: JsonElement): JsonElement? = content.put(key, element)
}
