package app.clicks

/**
 * An item of the emoji picker grid. itemType tells the kind of row: 1 a category title, 2 the
 * placeholder of an empty category, 3 an emoji (EmojiViewData).
 */
abstract class HttpRequest(val itemType: Int) {
    /** The text read out for the item, e.g. a category's name on its header tab. */
    open val description: String? get() = null
}
