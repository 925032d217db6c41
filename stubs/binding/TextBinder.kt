// Stands in for a renamed helper that shows a message in a TextView: with a format resource
// (not -1) the title and text fill it, otherwise the title, or the text when there is no title.
package binding

import android.content.Context
import android.widget.TextView
import notify.MessageContent

object TextBinder {
    fun bind(context: Context, content: MessageContent, titleRes: Int, formatRes: Int, view: TextView) {
        view.text = when {
            formatRes != -1 -> context.getString(formatRes, content.title, content.text)
            content.title.isNullOrEmpty() -> content.text
            else -> content.title
        }
    }
}
