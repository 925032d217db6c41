package app.tournament

import android.view.View

/** A message's reaction request: CallbackLambda [kind] (11 opens the emoji picker for [item]). */
class MessageAction(private val kind: Int, private val fragment: EventChatFragment, private val item: Any?) : (View) -> Unit {
    override fun invoke(header: View) {
        CallbackLambda(kind, fragment, item).invoke(header)
    }
}
