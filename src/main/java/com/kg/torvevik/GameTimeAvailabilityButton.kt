package com.kg.torvevik

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import app.clicks.ClickDispatcher
import app.activity.HostActivity
import app.text.StringFormatter
import java.text.DateFormat
import java.util.Date

/**
 * A button showing a game-time availability window.
 */
class GameTimeAvailabilityButton(context: Context, attrs: AttributeSet): AppCompatButton(context, attrs) {
    var activityPresenter: HostActivity? = null

    var beforeTimeDate: Date? = null
    var afterTimeDate: Date? = null

    init {
        setOnClickListener(ClickDispatcher(this, 8))
    }

    //this will update the text
    fun refreshText() {
        text = contextualText
    }

    /**
     * Neither time gives "at any time". Only an after time gives e.g. "after 5:00 PM", and only a
     * before time gives "before 6:00 PM".
     */
    val contextualText: String?
        get() {
            val fromTime = afterTimeDate
            val toTime = beforeTimeDate

            //check for the following different cases
            var afterString: String? = null
            var fromTimeStr: String? = null
            if (fromTime != null) {
                // Times use the default locale's short time format.
                fromTimeStr = DateFormat.getTimeInstance(DateFormat.SHORT).format(fromTime)
                afterString = "after $fromTimeStr"
            }
            var toTimeStr: String? = null
            var beforeString: String? = null
            if (toTime != null) {
                toTimeStr = DateFormat.getTimeInstance(DateFormat.SHORT).format(toTime)
                beforeString = "before $toTimeStr"
            }

            //display is to be 1 or 2 lines of text
            var line1 = afterString
            var line2 = beforeString


            if (line1 == null && line2 == null)
                return "at any time"
            else if (line1 != null && line2 == null) //only an after time
                return line1
            else if (line1 == null && line2 != null) //only a before time
                return line2
            else if (fromTime != null && toTime != null && !isSameTime(toTime, fromTime)) { //typical case
                // A before time earlier than the after time gives two lines, e.g. "before 9:00
                // AM,\n after 5:00 PM".
                if (toTime < fromTime) { //before time comes first: show both on two lines
                    line1 = beforeString
                    line2 = afterString
                } else { //a time range
                    // An after time earlier than the before time is a range, e.g. "5:00 PM-7:00
                    // PM".
                    line1 = fromTimeStr
                    line2 = toTimeStr
                    return StringFormatter.join(line1, "-", line2)
                }
            } else
                return "at any time"

            return StringFormatter.join(line1, ",\n ", line2)
        }

    companion object {

        //times within a second of each other count as the same
        @JvmStatic
        fun isSameTime(d1: Date, d2: Date): Boolean {
            // The difference is absolute, so argument order doesn't matter. 999 ms apart counts as
            // the same time; 1000 ms does not.
            return Math.abs(d1.time - d2.time) < 1000
        }
    }

}
