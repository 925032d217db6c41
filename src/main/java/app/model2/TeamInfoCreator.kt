/*
 * Rebuilds an Achievement from a Parcel by reading its strings, id, counter names and tier number
 * in one fixed order.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable

class TeamInfoCreator : Parcelable.Creator<Achievement> {
    override fun createFromParcel(parcel: Parcel): Achievement {
        val result = Achievement()
        result.path = parcel.readString() ?: ""
        result.id = parcel.readInt()
        result.name = parcel.readString() ?: ""
        result.description = parcel.readString() ?: ""
        result.fname = parcel.readString()
        result.progressCounterName = parcel.readString()
        // A null array leaves progressCounterNames null.
        result.progressCounterNames = parcel.createStringArray()?.toList()
        // -1 marks no next tier and leaves nextTierNumber at its default.
        parcel.readInt().let {
            if (it != -1) {
                result.nextTierNumber = it
            }
        }

        return result
    }

    override fun newArray(size: Int): Array<Achievement?> {
        return arrayOfNulls<Achievement>(size)
    }
}
