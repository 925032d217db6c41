// Stands in for the obfuscated switch map the emoji grid's span lookup reads: an emoji picker
// item type (the library's internal ItemType) as the index of its case (0 a category title,
// 1 placeholder text, 2 an emoji).
package indexing

object IntHashMixer {
    fun toIndex(type: Enum<*>): Int = when (type.name) {
        "CATEGORY_TITLE" -> 0
        "PLACEHOLDER_TEXT" -> 1
        else -> 2
    }
}
