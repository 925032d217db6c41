// Stands in for the renamed kotlinx.serialization JSON tree encoder: the tag stack and the
// elements put under a tag.
package app.json

import kotlinx.serialization.json.JsonElement

open class TreeEncoder {
    val tags = ArrayList<String>()
    val content = LinkedHashMap<String, JsonElement>()

    open fun putElement(key: String, element: JsonElement) {
        content[key] = element
    }
}
