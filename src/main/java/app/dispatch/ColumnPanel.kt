package app.dispatch

import app.util2.CollectionUtils2
import java.util.Calendar
import java.util.Date

object ColumnPanel {
    /** Same year and day of year, each read in its own calendar's time zone. */
    @JvmStatic
    fun isSameDay(first: Calendar, second: Calendar): Boolean = CollectionUtils2.sameDayCal(first, second)

    /** Same calendar day in the device's time zone. */
    @JvmStatic
    fun isSameDay(first: Date, second: Date): Boolean = CollectionUtils2.sameDay(first, second)
}
