// Stand-in for an obfuscated class that R8 merged into this package: b creates a coroutine Channel
// (capacity, default-argument mask, overflow policy); a and c are renderer stand-ins that draw nothing;
// g the client configure step; m hides the soft keyboard of an activity's focused view.
package io.ktor.utils.io

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel

object D_2 {
    @JvmStatic
    fun b(capacity: Int, mask: Int, overflow: Any?): Channel<Any?> =
        Channel(capacity, overflow as? BufferOverflow ?: BufferOverflow.SUSPEND)

    @JvmStatic fun a(vararg args: Any?) {}

    @JvmStatic fun c(vararg args: Any?) {}

    /** Applies a search configuration to a client being built: a plain stand-in that adds nothing. */
    @JvmStatic fun g(config: io.ktor.client.HttpClientConfig<*>, configuration: Any?) {}

    /** A chat message as shown: the message text, a display form when one replaces it, and the ids of the players it mentions. */
    class ChatText(
        @JvmField val message: android.text.SpannableString,
        @JvmField val displayMessage: android.text.SpannableString?,
        @JvmField val mentions: ArrayList<String> = ArrayList()
    )

    /** Formats a chat message of the sender at senderPath: a plain stand-in that adds no spans and finds no mentions. */
    @JvmStatic fun k(text: String, senderPath: String?): ChatText = ChatText(android.text.SpannableString(text), null)

    @JvmStatic
    fun m(activity: android.app.Activity?) {
        val view = activity?.currentFocus ?: return
        val imm = activity.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as? android.view.inputmethod.InputMethodManager
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
