/*
 * Rebuilds Timestamp instances from a Parcel for Android's Parcelable machinery.
 */
package app.fragments

import android.os.Parcel
import android.os.Parcelable

class TimestampCreator : Parcelable.Creator<Timestamp> {
    /**
     * Reads seconds then nanoseconds, matching writeToParcel, and goes through the constructor so
     * the range check runs again.
     */
    override fun createFromParcel(source: Parcel): Timestamp = Timestamp(
        seconds = source.readLong(),
        nanoseconds = source.readInt()
    )

    /**
     * Returns an array of nulls of the requested size.
     */
    override fun newArray(size: Int): Array<Timestamp?> = arrayOfNulls(size = size)
}
