package app.jalrivik

import com.kg.torvevik.MainActivity

/**
 * Caches game messages by game path.
 */
object GameMessageCache {

    var ready = false
    var activity: MainActivity? = null

    /**
     * Map of game paths to their messages by index.
     */
    internal val messagesByPath = LinkedHashMap<String, LinkedHashMap<Int, String?>>()

    /** Store or remove a message. */
    fun cacheMessage(gmPath: String, index: Int, message: String?) {
        // Each path's inner map is created on first use, even for a removal, and is never removed
        // afterwards.
        var messages = messagesByPath[gmPath]
        if (messages == null) {
            messages = LinkedHashMap()
            messagesByPath[gmPath] = messages
        }
        if (message != null) {
            messages[index] = message
        } else {
            // A null message deletes that index. Removing a missing index changes nothing.
            messages.remove(index)
        }
    }

    /** Drops every cached message; MainActivity clears the caches now and then on resume. */
    fun clear() {
        messagesByPath.clear()
    }
}
