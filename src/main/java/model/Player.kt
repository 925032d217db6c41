package model

/** A listed player: the two lines shown for it and its document path. */
class Player {
    private var title: String? = null
    private var subtitle: String? = null
    private var path: String? = null

    fun getTitle() = title
    fun setTitle(value: String?) { title = value }
    fun getSubtitle() = subtitle
    fun setSubtitle(value: String?) { subtitle = value }
    fun getPath() = path
    fun setPath(value: String?) { path = value }
}
