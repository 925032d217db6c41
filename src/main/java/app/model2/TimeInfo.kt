/*
 * Carries a date and coordinates, is parceled through TimeInfoCreator, and can shift the date to
 * Pacific wall-clock time. Four empty strings lead the parcel, and the reader skips them. active
 * is not parceled, so a copy read back has true.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import io.ktor.utils.io.internal.p_2
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class TimeInfo : p_2(), Parcelable {
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    var date: Date = Date()

    var active: Boolean = true

    /** Shifts the date by the difference between Pacific Time and the device's time zone. */
    fun toPacificTime(): Date {
        val pacificTimeZone = TimeZone.getTimeZone("America/Los_Angeles")
        val computerTimeZone = Calendar.getInstance().timeZone
        var timeZoneOffset = 0
        if (pacificTimeZone != null) {
            timeZoneOffset = pacificTimeZone.getOffset(this.date.time) - computerTimeZone.getOffset(
                this.date.time
            )
        }
        return Date(this.date.time + timeZoneOffset)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString("")
        dest.writeString("")
        dest.writeString("")
        dest.writeString("")
        dest.writeLong(this.date.time)
        dest.writeDouble(this.latitude)
        dest.writeDouble(this.longitude)
    }

    companion object {
        @JvmField val CREATOR = TimeInfoCreator()
    }
}
