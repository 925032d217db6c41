package app.clicks

/**
 * An item of the emoji picker grid. itemType tells the kind of row: 1 a category title, 2 the
 * placeholder of an empty category, 3 an emoji (EmojiViewData).
 */
abstract class HttpRequest(val itemType: Int)
