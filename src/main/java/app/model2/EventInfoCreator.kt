/*
 * Rebuilds an EventInfo from a Parcel, reading fields in EventInfo.writeToParcel's order, so any
 * change to one must be mirrored in the other.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

class EventInfoCreator : Parcelable.Creator<EventInfo> {

    /**
     * Reads in writeToParcel's order.
     */
    override fun createFromParcel(`in`: Parcel): EventInfo {
        val result = EventInfo()
        // A null string becomes empty here; only label stays nullable.
        result.path = `in`.readString() ?: ""
        result.latitude = `in`.readDouble()
        result.longitude = `in`.readDouble()
        result.name = `in`.readString() ?: ""
        result.city = `in`.readString() ?: ""
        result.description = `in`.readString() ?: ""
        result.contactLink = `in`.readString() ?: ""
        // readValue pairs with writeValue, so a null limit reads back as null, and so does a value
        // that is not an Int.
        result.minPlayers = `in`.readValue(Int::class.java.classLoader) as? Int
        result.maxPlayers = `in`.readValue(Int::class.java.classLoader) as? Int
        result.label = `in`.readString()

        // 0 is the null marker written by EventInfo.writeToParcel.
        val c = `in`.readLong()
        result.startDate = if ((c == 0L)) null else Date(c)
        val d = `in`.readLong()
        result.endDate = if (d == 0L) null else Date(d)
        result.allDay = (`in`.readByte() != 0.toByte())

        return result
    }

    override fun newArray(size: Int): Array<EventInfo?> {
        var result = size
        return arrayOfNulls<EventInfo>(result)
    }
}
