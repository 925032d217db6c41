package app.tournament

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** The "N messages from @volleybot" line that replaces a collapsed [group] in the chat. */
class GroupHeaderView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    var group: MessageGroup? = null
}
