/*
 * Rebuilds a TimeInfo from a Parcel in TimeInfo.writeToParcel's order.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

class TimeInfoCreator : Parcelable.Creator<TimeInfo> {

    override fun createFromParcel(`in`: Parcel): TimeInfo {
        val result = TimeInfo()
        // The four leading strings are read and discarded only to move past them; the date and
        // coordinates follow.
        `in`.readString()
        `in`.readString()
        `in`.readString()
        `in`.readString()
        val c = `in`.readLong()
        result.date = Date(c)
        result.latitude = `in`.readDouble()
        result.longitude = `in`.readDouble()

        return result
    }

    override fun newArray(size: Int): Array<TimeInfo?> {
        var result = size
        return arrayOfNulls<TimeInfo>(result)
    }
}
