package app.dispatch

import app.util2.CollectionUtils2
import java.util.Calendar
import java.util.Date

object ColumnPanel {
    /**
     * The payment sheet's wallet header in lowered form (loading, support text, has data, Google
     * Pay offered, error, saved methods, checkout state, Google Pay and Link actions, Google Pay
     * selected): a renderer stand-in that draws nothing.
     */
    @JvmStatic
    fun create(vararg args: Any?) {}

    /** Same year and day of year, each read in its own calendar's time zone. */
    @JvmStatic
    fun isSameDay(first: Calendar, second: Calendar): Boolean = CollectionUtils2.sameDayCal(first, second)

    /** Same calendar day in the device's time zone. */
    @JvmStatic
    fun isSameDay(first: Date, second: Date): Boolean = CollectionUtils2.sameDay(first, second)
}
