package app.model2

/** Something that names a group of players: a list, a group or a conversation. */
interface ItemSource {
    val playerPaths: List<String>

    val count: Int

    fun getName(): String?
}
