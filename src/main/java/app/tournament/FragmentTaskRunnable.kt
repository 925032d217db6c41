package app.tournament

/**
 * Chat work posted until the views are laid out: 0 places the member avatars, 1 (first render)
 * and 3 (new messages near the bottom) scroll to the newest message.
 */
class FragmentTaskRunnable(private val fragment: EventChatFragment, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> fragment.layoutAvatars()
            else -> fragment.scrollToBottom()
        }
    }
}
