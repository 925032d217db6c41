/*
 * Handles an emoji chosen in a chat's picker. It hides the picker, then applies the reaction at
 * once to the matching loaded message, keyed by the user's config path, and redraws that message's
 * reactions. It then sends the reaction to the server. The reply handler receives the message, its
 * reactions from before the local change, and the message path.
 */
package app.tournament

import app.jalrivik.BeachDataCache
import app.jalrivik.RequestSender
import androidx.core.util.Consumer
import androidx.emoji2.emojipicker.EmojiViewItem as EmojiClick
import app.ui2.UiCallbackHandler

class EmojiReactionCallback(it: EventChatFragment) : Consumer<EmojiClick> {
    private val chat = it
    override fun accept(result: EmojiClick) {
        val cme = result as EmojiClick
        chat.hideEmojiPicker()
        val emojiCode = cme.emoji
        // A blank pick still hides the picker, but nothing is sent.
        if (emojiCode.isBlank()) return
        // With no current channel, the picker closes and nothing else happens.
        val cp = chat.currentChannel ?: return
        // 1. update recycler in real-time with this emoji
        val ev = chat.messages.items.find { it.path == cp }
        // Captures the old map; the change below builds a new map, so this reference keeps the
        // earlier reactions.
        val originalEmoji = ev?.reactions
        val cfg = BeachDataCache.getConfig()
        val myUserPath = cfg?.path
        if (ev != null && myUserPath != null) {
            // One reaction per user: {u1:"a"} after u1 picks "b" becomes {u1:"b"}.
            val prevEmoji = ev.reactions.toMutableMap()
            prevEmoji[myUserPath] = emojiCode
            ev.reactions = prevEmoji
            val view = chat.messageDisplays[ev.id]
            view?.setReactions(ev.reactions.values.map { it as String })
        }
        // 2. make a call to update the centralized server entry
        RequestSender.sendRequest(
            "conversations-emojiReact",
            mapOf(
                "msgPath" to cp,
                "emojiTxt" to emojiCode,
                "username" to (BeachDataCache.getConfig()?.username ?: "someone")
            ),
            null, null, DateSortComparator.EMOJI_REACT_CALLBACK,
            UiCallbackHandler(
                chat,
                ev,
                originalEmoji,
                cp,
                9
            )
        )
    }
}
