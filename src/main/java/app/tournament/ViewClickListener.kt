package app.tournament

import android.view.View

/** Chat clicks: 0 the send button, 1 the member avatars (member list), 2 outside the emoji picker. */
class ViewClickListener(private val fragment: EventChatFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> ChatClickListener(fragment, 0).onClick(v)
            1 -> fragment.openPlayerList()
            else -> fragment.hideEmojiPicker()
        }
    }
}
