package app.clicks

/** An emoji cell; a click hands the cell and the item it shows to [onClickHandler]. */
class HttpConnection(
    val emojiViewItem: Any?,
    val onClickHandler: (HttpConnection, Any?) -> Unit,
)
