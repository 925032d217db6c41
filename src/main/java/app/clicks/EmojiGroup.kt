package app.clicks

/**
 * One category of the emoji picker: its title item, then its emojis (at most maxItemCount of them
 * when that is set), or the placeholder item when it has no emojis.
 */
class EmojiGroup(
    val iconResId: Int,
    val category: HttpRequest,
    val items: List<EmojiViewData>,
    val maxItemCount: Int? = null,
    val placeholder: HttpRequest? = null,
) {
    /** The title counts as one item; an empty group without a placeholder holds only its title. */
    fun itemCount(): Int {
        val content = when {
            items.isEmpty() -> if (placeholder != null) 1 else 0
            maxItemCount != null -> minOf(items.size, maxItemCount)
            else -> items.size
        }
        return 1 + content
    }

    fun itemAt(index: Int): HttpRequest {
        if (index == 0) return category
        val contentIndex = index - 1
        if (contentIndex < items.size && (maxItemCount == null || contentIndex < maxItemCount)) {
            return items[contentIndex]
        }
        if (contentIndex == 0 && items.isEmpty() && placeholder != null) return placeholder
        throw IndexOutOfBoundsException()
    }
}
