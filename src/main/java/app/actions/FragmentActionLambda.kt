package app.actions

import app.tournament.EventChatFragment

/**
 * The back action a chat screen sets on its host while the emoji picker is open (kind 12): back
 * closes the picker instead of leaving the screen.
 */
class FragmentActionLambda(private val fragment: EventChatFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        fragment.hideEmojiPicker()
    }
}
