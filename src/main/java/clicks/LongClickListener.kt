package clicks

import android.text.SpannableString
import android.view.View
import com.kg.torvevik.MessageDisplay

/**
 * Long press on a chat bubble (kind 1): hands a snapshot of the bubble with a copy of [message]
 * to the display's reaction handler; the press counts as handled only when a handler took it.
 */
class LongClickListener(val kind: Int, val display: MessageDisplay, val message: SpannableString) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean = MessageDisplay.sendBubbleSnapshot(display, message)
}
