package app.model2

import java.util.Date

/**
 * One message of a chat or notification list, read from its document: who sent it, when, the
 * text and the emoji reactions by player. timeMissing marks a message read before its send time
 * was set; isNew marks one that arrived while the list was open.
 */
class ChangeEvent {
    var path: String = ""
    var time: Date = Date()
    var message: String = ""
    var senderPath: String = ""
    var reactMap: Map<*, *> = emptyMap<Any?, Any?>()
    var timeMissing = false
    var noNotification = false
    var isNew = false

    /** The document id, the last segment of path. */
    val id: String
        get() = path.substring(path.lastIndexOf('/') + 1)

    val date: Date
        get() = time

    val playerPath: String
        get() = senderPath

    var reactions: Map<*, *>
        get() = reactMap
        set(value) {
            reactMap = value
        }
}
