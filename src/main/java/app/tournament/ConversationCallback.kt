package app.tournament

/** A screen that opens a direct-message conversation by its path. */
interface ConversationCallback {
    /** Opens the conversation at [s]; [integer] is its count of blocked members. */
    fun openConversationFrom(s: String?, integer: Int?)
}
